public final class CTeam {
    public CPlayer[] m_players = new CPlayer[18];
    public int m_ID;
    public int m_state = -1;
    private static final int[] DIR_TRANSFORM = { -1, -1, 0, 1, 1, 1, 0, -1, -1, -1 };
    private int s_hotspotGridX;
    private int s_hotspotGridY;
    private byte[] s_valueOfGrid = new byte[693];
    public byte[] m_activeZoomArange = new byte[44];
    public static int s_middlePointX;
    public static int s_middlePointY;
    public static int s_inForbidenTcik;
    private int m_offsideGridX;
    public static int s_matchState = -1;
    public static int s_period;

    private static void getPointBetweenTwoPoint(int maxDist, int midX, int midY, int ballX, int ballY) {
        int dist;
        // Positions are fixed-point with 8 fractional bits, so the shift brings them to whole
        // units before measuring. If the ball is within maxDist of the mid point, the ball
        // position is used as is. Otherwise the point is pulled back toward the mid point until it
        // is maxDist away from the ball.
        if ((dist = Device.fastDistance((ballX - midX) >> 8, (ballY - midY) >> 8)) <= maxDist) {
            s_middlePointX = ballX;
            s_middlePointY = ballY;
            return;
        }
        s_middlePointX = ballX - (maxDist * ((ballX - midX) >> 8) / dist << 8);
        s_middlePointY = ballY - (maxDist * ((ballY - midY) >> 8) / dist << 8);
    }

    private static boolean isInZoom_Optimized(final int gx, final int gy, final int maxX, final int maxY) {
        return gx >= 0 && gy >= 0 && gx <= maxX && gy <= maxY;
    }

    private boolean isInActiveZoom(final int pid, final int x, final int y) {
        int dgridx = this.m_players[pid].m_defaultGridX;
        int dgridy = this.m_players[pid].m_defaultGridY;
        // Each player owns four bytes: reach left, reach right, reach down and reach up from the
        // default cell. 44 bytes cover 11 players.
        final int gridOfActiveZoom = pid << 2;
        if (x < dgridx - this.m_activeZoomArange[gridOfActiveZoom + 0]) {
            return false;
        }
        if (x > dgridx + this.m_activeZoomArange[gridOfActiveZoom + 1]) {
            return false;
        }
        if (y < dgridy - this.m_activeZoomArange[gridOfActiveZoom + 2]) {
            return false;
        }
        if (y > dgridy + this.m_activeZoomArange[gridOfActiveZoom + 3]) {
            return false;
        }
        // The offside limit applies only when m_state is not -1. In that case, cells more than one
        // column past m_offsideGridX are rejected.
        return this.m_state == -1 || x <= this.m_offsideGridX + 1;
    }

    public final boolean isInOpForbidden(final int posx, final int posy) {
        int Gridx = this.PosToGrid(posx);
        int Gridy = this.PosToGrid(posy);
        return Gridx >= 11 && Gridy >= -6 && Gridy <= 6;
    }

    private boolean isInShootRange(final int posx, final int posy) {
        final int Gridx = this.PosToGrid(posx);
        final int Gridy = this.PosToGrid(posy);
        boolean shootrange = Gridx >= 13 && Gridy >= -3 && Gridy <= 3;
        boolean inForbidden = this.isInOpForbidden(posx, posy);
        // Standing in the forbidden zone counts as a shot chance only after more than 15
        // consecutive checks. Being in shoot range returns true at once. The counter resets only
        // when outside the zone, and it is static, so every team shares it.
        if ((inForbidden && s_inForbidenTcik++ > 15) || shootrange) {
            return true;
        }
        if (!inForbidden) {
            s_inForbidenTcik = 0;
        }
        return false;
    }

    private static boolean isInPlayfield(final int gx, final int gy) {
        return gx <= 16 && gx >= -16 && gy <= 10 && gy >= -10;
    }

    private boolean selectGoodSpace(final int ID, final int gridx, final int gridy, boolean checkZoom) {
        // The 33x21 grid spans x from -16 to 16 and y from -10 to 10. That is 693 cells, matching
        // s_valueOfGrid. The index is only valid once isInPlayfield holds.
        int grididx = (gridx + 16) * 21 + (gridy + 10);
        if (!isInPlayfield(gridx, gridy)) {
            this.setPlayerDest(ID, this.m_players[ID].m_defaultGridX, this.m_players[ID].m_defaultGridY);
            return false;
        }
        if (this.s_valueOfGrid[grididx] == 0 && (!checkZoom || this.isInActiveZoom(ID, gridx, gridy))) {
            this.setPlayerDest(ID, gridx, gridy);
            return true;
        }
        // search free cells on square rings of growing radius around the wanted cell
        final int MAXRADIUS = (s_matchState == 0) ? 8 : 16;
        // Walk the square ring of each radius, trying cells nearest the wanted one first. The ring
        // stops at MAXRADIUS, which is 8 while s_matchState is 0 and 16 otherwise. If no ring
        // yields a free cell, the player is sent to the original cell anyway.
        for (int radius = 1; radius <= MAXRADIUS; radius++) {
            int startx = gridx, starty = gridy - radius;
            int startgridx = startx, startgridy = starty;
            int startgriidx = grididx - radius;
            int gridorder = 2;
            int newgridx = 1, newgridy = 0;
            int xedge = 0, yedge = radius;
            do {
                if (isInPlayfield(startgridx, startgridy) && this.s_valueOfGrid[startgriidx] == 0 && (!checkZoom || this.isInActiveZoom(ID, startgridx, startgridy))) {
                    if (s_matchState == 4 && (this.m_state == -1 && startgridx >= this.m_offsideGridX)) {
                        // offside cell is not accepted in this state
                    } else {
                        this.setPlayerDest(ID, startgridx, startgridy);
                        return true;
                    }
                }
                // When a side is used up, turn 90 degrees. DIR_TRANSFORM gives the step as (dx,
                // dy) = (table[order+2], table[order]). So order 2 moves +x, order 4 moves +y,
                // order 6 moves -x and order 0 moves -y.
                if (xedge == yedge) {
                    gridorder = (gridorder + 2) & 7;
                    newgridx = DIR_TRANSFORM[gridorder + 2];
                    newgridy = DIR_TRANSFORM[gridorder + 0];
                    xedge = 0;
                    // The first side starts at the midpoint of the top edge, so it is only radius
                    // long. Every later side has length 2*radius. For radius 2 that makes 2, 4, 4,
                    // 4 and then 2 steps back to the start.
                    yedge = radius << 1;
                }
                startgridx += newgridx;
                startgridy += newgridy;
                // The flat index is (gx+16)*21 + (gy+10), so one x step is ±21 and one y step is
                // ±1. This index must move in lockstep with startgridx and startgridy. It is only
                // read after isInPlayfield has passed.
                if (gridorder == 0) {
                    startgriidx -= 1;
                } else if (gridorder == 4) {
                    startgriidx++;
                } else if (gridorder == 2) {
                    startgriidx += 21;
                } else if (gridorder == 6) {
                    startgriidx -= 21;
                }
                xedge++;
            } while (startgridx != startx || startgridy != starty);
        }
        this.setPlayerDest(ID, gridx, gridy);
        return false;
    }

    private int findNearstPlayer(final int gridx, final int gridy, final boolean ishome) {
        int toball = 40, tempdis = 0;
        int playerid = 0;
        for (int i = ishome ? 1 : 0; i < 11; i++) {
            CPlayer player = this.m_players[i];
            if (player.m_court != 0) {
                continue;
            }
            if (player.m_coachSetTacState != 0 && player.m_coachSetTacState != 14 && (s_matchState == 0 || player.m_coachSetTacState != 12)) {
                continue;
            }
            int tempx = gridx - player.m_gridX;
            int tempy = gridy - player.m_gridY;
            // This is the Manhattan distance in cells. The player at index 0 has it halved, which
            // favors that player. Only distances under 40 count, and player 0 is the result when
            // no one qualifies.
            tempdis = (tempx >= 0 ? tempx : -tempx) + (tempy >= 0 ? tempy : -tempy);
            if (i == 0) {
                tempdis >>= 1;
            }
            if (toball <= tempdis) {
                continue;
            }
            toball = tempdis;
            playerid = i;
        }
        return playerid;
    }

    public final int findKickPlayer(final int mpid, final int startid) {
        int last = -1, lastbackup = -1, second = -1, third = -1;
        // Priority order: a player with both flag bits 4 and 2 comes first. For mpid 0 or 1, a
        // bit-2 player is preferred over a bit-4 player; for any other mpid the order is reversed.
        // The fallback is the first unflagged on-court index at or after startid, and -1 if there
        // is none.
        for (int i = 1; i < 11; i++) {
            if (this.m_players[i].m_court != 0) {
                continue;
            }
            if ((this.m_players[i].m_starAbility & 4) != 0 && (this.m_players[i].m_starAbility & 2) != 0) {
                last = i;
            } else if ((this.m_players[i].m_starAbility & 4) != 0) {
                lastbackup = i;
            } else if ((this.m_players[i].m_starAbility & 2) != 0) {
                second = i;
            } else if (third == -1 && i >= startid) {
                third = i;
            }
        }
        if (last != -1) {
            return last;
        }
        if (mpid == 1 || mpid == 0) {
            if (second != -1) {
                return second;
            }
            if (lastbackup != -1) {
                return lastbackup;
            }
            return third;
        }
        if (lastbackup != -1) {
            return lastbackup;
        }
        if (second != -1) {
            return second;
        }
        return third;
    }

    public final int findKickPlayer(int mpid) {
        // Returns the nearest on-court player with a lower index than mpid. It returns 0 if there
        // is none.
        for (int i = mpid - 1; i > 0; i--) {
            if (this.m_players[i].m_court == 0) {
                return i;
            }
        }
        return 0;
    }

    private int getGoForBallPlayerID() {
        if (CPlayer.s_ballFastOwner != null && CPlayer.s_ballFastOwner.m_myTeam.m_ID == this.m_ID) {
            return CPlayer.s_ballFastOwner.m_Number;
        }
        if (CPlayer.s_oneTwoPlayer[this.m_ID] != null && CPlayer.s_oneTwoPlayer[this.m_ID] != CPlayer.s_ballLastOwner) {
            return CPlayer.s_oneTwoPlayer[this.m_ID].m_Number;
        }
        return this.findNearstPlayer(this.s_hotspotGridX, this.s_hotspotGridY, this.m_state != 1 
        		|| (CPlayer.s_ballLastOwner != null && CPlayer.s_ballLastOwner.m_myTeam.m_ID != this.m_ID) 
        		|| this.s_hotspotGridX >= -12 || Math.abs(this.s_hotspotGridY) >= 4);
    }

    private void setPlayerDest(int pid, int gridx, int gridy) {
        if (s_matchState == 5 && this.m_state == -1) {
            if (this.m_players[pid].m_role == 3) {
                // Shrinks the target toward the middle by 3/4. For role 3, x is measured from the
                // -16 line, so -16 stays fixed and 16 becomes 8.
                gridx = ((gridx + 16) * 3 >> 2) - 16;
            }
            gridy = gridy * 3 >> 2;
        }
        // A destination beyond the offside column is clamped to that column in 7 of 10 draws,
        // assuming random is inclusive. The grid is still marked at the unclamped cell.
        if (gridx > this.m_offsideGridX && Device.random(0, 9) <= 6) {
            this.m_players[pid].m_coachSetDestGridX = this.m_offsideGridX;
        } else {
            this.m_players[pid].m_coachSetDestGridX = gridx;
        }
        this.m_players[pid].m_coachSetDestGridY = gridy;
        int areatype = 2;
        if (s_period == 0 && s_matchState != 0) {
            areatype = 0;
        } else if (this.m_state == -1) {
            areatype = 1;
        }
        this.setGridValue$604708a6(gridx, gridy, areatype, this.m_ID + 1);
    }
}
