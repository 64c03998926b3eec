public final class CTeam {
    public static CTeam[] s_teams;
    public static CTeam s_team0;
    public static CTeam s_team1;
    public CTeam m_opTeam;
    public static int s_leftTeamID;
    public boolean m_leftSide;
    public CPlayer[] m_players = new CPlayer[18];
    public CPlayer m_GK;
    public int m_ID;
    public int m_state = -1;
    private static final int[] DIR_TRANSFORM = { -1, -1, 0, 1, 1, 1, 0, -1, -1, -1 };
    private int s_hotspotGridX;
    private int s_hotspotGridY;
    private byte[] s_valueOfGrid = new byte[693];
    private static int s_towardGridX;
    private static int s_towardGridY;
    public static int s_markX;
    public static int s_markY;
    public static int s_middlePointX;
    public static int s_middlePointY;
    public boolean[] m_haveNewOrder = new boolean[11];
    private boolean m_needRefresh;
    public static int s_matchState = -1;
    public static int s_kickTeamID;
    private static CTeam s_kickTeam;
    public static int s_kickPlayerID;
    protected static CPlayer s_kickPlayer;
    private static int s_placementX;
    private static int s_placementY;
    public static int s_period;
    public static boolean s_penaltySuccessful;
    public static boolean s_sideCelebration = false;
    public static CPlayer s_sideCelePlayer = null;
    public static int nWall;
    public int m_emotionMode = 0;
    public int m_emotionRun = 0;
    public int m_emotionCount;
    public int m_emotionFacePointX;
    public int m_emotionFacePointY;
    public static CPlayer s_foulPlayer = null;
    public static CPlayer s_offsidePlayer = null;
    public static CPlayer s_injuredPlayer = null;
    public static boolean s_specialCelebration;
    public int m_morale;
    public long m_moralCount;
    public int m_maxMoral = 110;
    public int m_moraleState = 0;

    private static void setPeriod(int period) {
        s_period = period;
        switch (s_period) {
        case 11:
            Device.setNormalCamera(true);
            Device.updateCamera(true);
            break;
        case 9:
            CPlayer.s_radar = 3;
            CPlayer.s_power = 0;
            break;
        case 10:
            if (CPlayer.s_radar == 2) {
                CPlayer.s_power = 4;
            } else if (CPlayer.s_radar == 3) {
                CPlayer.s_power = 1;
            }
            break;
        case 7:
            // setPeriod reads s_kickPlayer and s_kickTeam, so those must be set before period 7 or
            // 8 is entered.
            Device.setSpecialCamera(false, s_kickPlayer.m_screenX, s_kickPlayer.m_screenY, 24, s_kickPlayer.m_currDir);
            break;
        case 8:
            if (s_kickTeam.m_leftSide)
                Device.setSpecialCamera(false, 2127, 306, 12, -1);
            else
                Device.setSpecialCamera(false, 645, 810, 12, -1);
        }
    }

    private static void initPlacementPos(int mode) {
        // In whichHalf 5 only the defending goalkeeper is repositioned, onto the goal line at y =
        // 0 facing direction 6.
        if (Device.s_whichHalf == 5) {
            CPlayer gk = null;
            gk = s_kickTeam.m_opTeam.m_GK;
            gk.m_posX = 135168;
            gk.m_posY = 0;
            gk.m_currDir = 6;
        } else {
            // Both teams' 11 starters are placed. The goalkeeper (j == 0) and mode 0 snap straight
            // to the destination, and the others move to the point computed by
            // getPointBetweenTwoPoint.
            for (int i = 0; i < 2; i++)
                for (int j = 0; j < 11; j++) {
                    Actor actor = s_teams[i].m_players[j];
                    if ((j == 0) || (mode == 0)) {
                        actor.m_posX = actor.m_destX;
                        actor.m_posY = actor.m_destY;
                    } else {
                        getPointBetweenTwoPoint(mode, actor.m_posX, actor.m_posY, actor.m_destX, actor.m_destY);
                        actor.m_posX = s_middlePointX;
                        actor.m_posY = s_middlePointY;
                    }
                }
        }
    }

    private void refreshCoachPlacementOrder() {
        int team = 0;
        calGridCoordinates();
        this.m_needRefresh = false;
        this.s_hotspotGridX = PosToGrid(s_placementX);
        this.s_hotspotGridY = PosToGrid(s_placementY);
        if (s_matchState != 4) {
            setDefaultPosition(PosToGrid(s_placementX));
        }
        gkRefreshCoachPlacementOrder();
        // Every refresh starts from a cleared grid: Device.s_array0_byte is copied over all 693
        // cells, so marks from the previous refresh never carry over.
        System.arraycopy(Device.s_array0_byte, 0, this.s_valueOfGrid, 0, 693);
        if ((s_matchState == 6) || (s_matchState == 7)) {
            setGridValue$604708a6(this.s_hotspotGridX, this.s_hotspotGridY, 4, this.m_ID + 1);
        } else if (s_matchState == 8) {
            // grid rows are 21 cells wide; mark 13 cells of each row in the chosen range
            if (s_kickTeamID != this.m_ID) {
                // The non-kicking team marks grid rows -16 to -11, and the kicking team marks rows
                // 11 to 16. Each mark ORs in m_ID + 1, so the two teams set different bits in a
                // shared cell.
                int from = -16;
                int to = -11;
                for (int gridY = from; gridY <= to; gridY++)
                    for (int gridX = -6; gridX <= 6; gridX++)
                        this.s_valueOfGrid[(4 + (gridY + 16) * 21 + gridX + 6)] |= this.m_ID + 1;
            } else {
                int from = 11;
                int to = 16;
                for (int gridY = from; gridY <= to; gridY++)
                    for (int gridX = -6; gridX <= 6; gridX++)
                        this.s_valueOfGrid[(4 + (gridY + 16) * 21 + gridX + 6)] |= this.m_ID + 1;
            }

        } else {
            setGridValue$604708a6(this.s_hotspotGridX, this.s_hotspotGridY, 1, this.m_ID + 1);
        }

        int i;
        // Outfield orders are reset before reassignment. Index 0 (the goalkeeper) is left to
        // gkRefreshCoachPlacementOrder.
        for (i = 1; i < 11; i++) {
            this.m_players[i].m_coachSetTacState = 0;
        }
        if (((s_matchState == 6) || (s_matchState == 7)) && (s_period >= 5)) {
            if (this.m_state == -1) {
                i = 10;
                // The wall is built from player ID 10 downward on the defending side, skipping IDs
                // through getNextPlayerID. It takes nWall players, and each one blocks its own
                // grid cell with value 2.
                team = getNextPlayerID(1 - s_kickTeamID, i, 0, -1);
                for (int q = 0; q < nWall; q++) {
                    CPlayer d = this.m_players[team];
                    team = getNextPlayerID(1 - s_kickTeamID, team - 1, 0, -1);
                    d.m_coachSetTacState = 11;
                    setGridValue$604708a6(PosToGrid(d.m_posX), PosToGrid(d.m_posY), 2, this.m_ID + 1);
                }
            }
        }

        int gridX;
        int gridY;
        if (s_period == 1) {
            if ((s_matchState == 7) && (s_foulPlayer != null) && (s_foulPlayer.m_myTeam.m_ID == this.m_ID)) {
                if (s_foulPlayer.m_card == 2)
                    s_foulPlayer.m_coachSetTacState = 29;
                else if ((s_foulPlayer.m_card == 1) && (this.m_ID != s_kickTeamID))
                    s_foulPlayer.m_coachSetTacState = 28;
                else {
                    s_foulPlayer.m_coachSetTacState = 22;
                }
            }

            if ((s_matchState == 8) && (Device.s_whichHalf != 5)) {
                if ((s_foulPlayer != null) && (s_foulPlayer.m_myTeam.m_ID == this.m_ID))
                    s_foulPlayer.m_coachSetTacState = 22;
            }
        } else {
            if (this.m_ID == s_kickTeamID) {
                s_kickPlayer.m_coachSetTacState = 9;
            }
            if ((this.m_state == 1) && (s_matchState != 8)) {
                int baseDir = convertDir(s_kickPlayer.m_currDir);
                int from = baseDir;
                // Directions wrap modulo 8 with & 0x7. If baseDir is 7, to becomes 0 and the loop
                // runs once, for dir 7.
                int to = baseDir + 1 & 0x7;
                if (s_matchState == 3) {
                    // For state 3 the fan widens to three directions, baseDir-1 through baseDir.
                    // When baseDir is 0, (0 - 1 + 7) & 7 = 6, so this covers 6 and 7, one step
                    // short of 0, and the loop stops at to = 1.
                    from = baseDir - 1 + 7 & 0x7;
                    to = baseDir + 1 & 0x7;
                }

                for (int dir = from; dir != to; dir = dir + 1 & 0x7) {
                    // DIR_TRANSFORM read at dir + 2 gives the x step and read at dir gives the y
                    // step. The table has 10 entries so dir + 2 is valid up to dir 7. The result
                    // is clamped to the pitch grid, x in -14..14 and y in -8..8.
                    gridX = Device.limit(this.s_hotspotGridX + DIR_TRANSFORM[(dir + 2)], -14, 14);
                    gridY = Device.limit(this.s_hotspotGridY + DIR_TRANSFORM[(dir + 0)], -8, 8);
                    team = findNearstPlayer(gridX, gridY, true);
                    this.m_players[team].m_coachSetTacState = 10;
                    selectGoodSpace(team, gridX, gridY, false);
                    if (s_period <= 3) {
                        int opPlayer = this.m_opTeam.findNearstPlayer(gridX, gridY, true);
                        // In early periods (<= 3) the opponent nearest the same cell gets the
                        // point-mirrored destination, so both sides move symmetrically around the
                        // centre.
                        this.m_opTeam.m_players[opPlayer].m_coachSetDestGridX = (-this.m_players[team].m_coachSetDestGridX);
                        this.m_opTeam.m_players[opPlayer].m_coachSetDestGridY = (-this.m_players[team].m_coachSetDestGridY);
                        this.m_opTeam.m_players[opPlayer].m_coachSetTacState = 10;
                        this.m_opTeam.m_haveNewOrder[opPlayer] = true;
                    }
                }
            } else {
                for (i = 1; i < 11; i++) {
                    CPlayer player = null;
                    if ((player = this.m_opTeam.m_players[i]).m_court == 0) {
                        int tacState = player.m_tacState;
                        if ((player != s_kickPlayer) && (
                                                                (tacState == 10) || (tacState == 4))) {
                            getMarkPos(i, 0);
                            gridX = PosToGrid(s_markX);
                            gridY = PosToGrid(s_markY);
                            team = findNearstPlayer(gridX, gridY, true);
                            this.m_players[team].m_coachSetTacState = 13;
                            this.m_players[team].m_coachSetMarkID = i;
                            selectGoodSpace(team, gridX, gridY, false);
                        }
                    }
                }
            }
        }
        // A rebound search is added only for the team in state 1, in match state 5 or in state 7
        // with the hotspot in the positive-x half. reboundRansack is therefore always 5 here,
        // because the inner test repeats the outer one.
        if (((s_matchState == 5) || ((s_matchState == 7) && (this.s_hotspotGridX > 0))) && (this.m_state == 1)) {
            int reboundRansack = 3;
            if ((s_matchState == 5) || (s_matchState == 7)) {
                reboundRansack += 2;
            }
            for (i = 0; i < reboundRansack; i++) {
                getTowardGrid(1);
                team = findNearstPlayer(s_towardGridX, s_towardGridY, true);
                this.m_players[team].m_coachSetTacState = 4;
                selectGoodSpace(team, s_towardGridX, s_towardGridY, false);
            }
        }

        // In whichHalf 5 only the kicker and the opposing goalkeeper keep an order. Everyone else
        // is set to -1.
        if (Device.s_whichHalf == 5) {
            for (i = 0; i < 11; i++) {
                if ((this.m_players[i] != s_kickPlayer) && (this.m_players[i] != s_kickTeam.m_opTeam.m_GK)) {
                    this.m_players[i].m_coachSetTacState = -1;
                }
            }
        }

        // Any outfield player still unassigned gets a support grid. An order is flagged as new
        // only when the state, the mark target (state 8) or the destination (except the wall state
        // 11) actually changed, which avoids restarting identical orders.
        for (i = 1; i < 11; i++) {
            if (this.m_players[i].m_coachSetTacState == 0) {
                getSupportGrid(i);
                if ((s_period == 3) || (s_period == 4)) {
                    this.m_players[i].m_coachSetTacState = 12;
                }
            }
            if (this.m_players[i].m_tacState != this.m_players[i].m_coachSetTacState) {
                this.m_haveNewOrder[i] = true;
            } else if (this.m_players[i].m_tacState == 8) {
                this.m_haveNewOrder[i] = (this.m_players[i].m_markID != this.m_players[i].m_coachSetMarkID);
            } else if (this.m_players[i].m_tacState != 11)
                this.m_haveNewOrder[i] = ((this.m_players[i].m_destGridX != this.m_players[i].m_coachSetDestGridX) || (this.m_players[i].m_destGridY != this.m_players[i].m_coachSetDestGridY));
        }
    }

    private void refreshEmotionOrder() {
        this.m_needRefresh = false;
        int gridX = 0;
        int gridY = 0;
        int i = 0;
        CPlayer celePlayer = null;
        // The emotion pass also clears the grid first and defaults every player to state 19. Any
        // player still in 19 at the end of the celebration loop just reacts in place.
        System.arraycopy(Device.s_array0_byte, 0, this.s_valueOfGrid, 0, 693);
        for (int j = 0; j < 11; j++) {
            this.m_players[j].m_coachSetTacState = 19;
        }

        switch (s_matchState) {
        case 1:
        case 9:
            if ((s_matchState == 9) && !s_sideCelebration) {
                if ((Actor.s_football.m_vX == 0) && (Actor.s_football.m_vY == 0)) {
                    Device.setSpecialCamera(false, 1392, 560, 1, -1);
                }
                for (i = 0; i < 11; i++) {
                    this.m_players[i].m_coachSetTacState = 24;
                    this.m_players[i].m_coachSetDestGridX = -1;
                    this.m_players[i].m_coachSetDestGridY = (this.m_leftSide ? -12 : 12);
                }
                break;
            }
            // Players only celebrate on the side that is meant to celebrate. On a goal that is the
            // scoring side, and at the end of a match (state 9) it is the winner. The other team
            // gets state 22.
            if ((1 - s_kickTeamID != this.m_ID) || (s_matchState != 1))
                if (((Device.isWin()) && (this.m_ID != 0)) || ((!Device.isWin()) && (this.m_ID != 1)) ||
                                (s_matchState != 9)) {
                    for (i = 0; i < 11; i++) {
                        this.m_players[i].m_coachSetTacState = 22;
                    }
                    break;
                }
            int close = 0;
            if (s_sideCelebration) {
                Actor.s_coach.m_posX = (s_leftTeamID == s_team0.m_ID ? 2560 : -2560);
                Actor.s_coach.m_posY = -86016;
                Actor.s_coach.setAction(0, true);
                Actor.s_coach.m_actionCycle = true;
                gridX = PosToGrid(Actor.s_coach.m_posX);
                gridY = PosToGrid(Actor.s_coach.m_posY);
            } else {
                // A "close" celebration happens when team 1 scores to fall one goal behind team 0.
                // It also turns on s_specialCelebration, which stays true until cleared elsewhere.
                if ((s_kickTeamID == s_team1.m_ID) && (s_team0.m_goals == s_team1.m_goals + 1)) {
                    close = 1;
                    s_specialCelebration = true;
                }
                if (close != 0) {
                    Actor.s_coach.m_posX = (s_leftTeamID == s_team0.m_ID ? 2560 : -2560);
                    Actor.s_coach.setAction(6, true);
                    Actor.s_coach.m_actionCycle = true;
                    gridX = PosToGrid(Actor.s_coach.m_posX);
                    gridY = PosToGrid(Actor.s_coach.m_posY) + 2;
                } else {
                    gridX = 16;
                    gridY = Device.random(0, 1) == 0 ? 10 : -10;
                }
            }
            if (s_sideCelebration)
                this.m_emotionMode = 2;
            else if (close != 0)
                this.m_emotionMode = 17;
            else {
                this.m_emotionMode = 16;
            }
            celePlayer = null;
            if (s_sideCelebration)
                celePlayer = s_sideCelePlayer;
            else if ((CPlayer.s_ballLastOwner != null) && (CPlayer.s_ballLastOwner.m_myTeam.m_ID == 1 - s_kickTeamID)) {
                celePlayer = CPlayer.s_ballLastOwner;
            }
            if (celePlayer != null) {
                if (s_specialCelebration) {
                    this.m_emotionRun = 5;
                    this.m_emotionCount = 0;
                } else if (Device.random(0, 9) < 6) {
                    this.m_emotionRun = Device.random(0, 2);
                    this.m_emotionCount = 0;
                } else {
                    this.m_emotionRun = Device.random(3, 4);
                    this.m_emotionCount = 0;
                    // For run types 3 and 4 the target cell is pulled 3 columns and 4 rows toward
                    // the centre. For example, (16, 10) becomes (13, 6).
                    gridX -= (gridX > 0 ? 3 : -3);
                    gridY -= (gridY > 0 ? 4 : -4);
                }

                Device.pos3DTo2D(Actor.s_football.m_posX, Actor.s_football.m_posY, 0);
                Device.setSpecialCamera$5ee481c7(
                                false,
                                celePlayer,
                                Device.s_camX + 120,
                                Device.s_camY + 149,
                                3,
                                15);
                celePlayer.m_coachSetTacState = 20;
                Device.s_CelebrateFlashFrameInfo = 0;
                selectGoodSpace(celePlayer.m_Number, gridX, gridY, false);
                if (s_specialCelebration) {
                    if (close != 0) {
                        celePlayer.m_destX = Actor.s_coach.m_posX;
                        celePlayer.m_destY = (Actor.s_coach.m_posY + 2560);
                    } else {
                        celePlayer.m_destX = GridToPosRandom(gridX);
                        celePlayer.m_destY = GridToPosRandom(gridY);
                    }
                    celePlayer.m_currDir = CPlayer.dirTo(
                                    Actor.s_coach.m_posX - celePlayer.m_posX,
                                    Actor.s_coach.m_posY - celePlayer.m_posY);
                }
            } else {
                this.m_emotionRun = 0;
                Device.setSpecialCamera(false, this.m_opTeam.m_GK, false);
            }
            this.m_emotionFacePointX = GridToPos(gridX);
            this.m_emotionFacePointY = GridToPos(gridY);
            int j = 0;
            for (i = 0; i < 11; i++) {
                if (this.m_players[i].m_coachSetTacState != 19)
                    continue;
                boolean happy = false;
                if (s_matchState == 9) {
                    if (Device.s_whichHalf == 5)
                        happy = i % 3 == 0;
                    else
                        happy = ((s_sideCelePlayer.m_posX > 0) && (this.m_players[i].m_posX > 0)) ||
                                        ((s_sideCelePlayer.m_posX < 0) && (this.m_players[i].m_posX < 0));
                } else if ((close == 0) && (PosToGrid(this.m_players[i].m_posX) > 8)) {
                    happy = PosToGrid(this.m_players[i].m_posX) > 8;
                } else if (close != 0) {
                    happy = true;
                }

                if (!happy)
                    continue;
                if ((close != 0) && (celePlayer != null)) {
                    // In a close celebration up to six teammates (index > 1) form around the
                    // scorer. The first two stand 10 units to each side, 2560 fixed-point units in
                    // front. The next four stand in a row behind, with offsets (j-2)*20-30 in
                    // units of 256.
                    if ((i > 1) && (j < 6)) {
                        this.m_players[i].m_coachSetTacState = 21;
                        if (j < 2) {
                            this.m_players[i].m_destY = (celePlayer.m_destY - 2560);
                            this.m_players[i].m_destX = (celePlayer.m_destX + (j * 20 - 10 << 8));
                        } else {
                            this.m_players[i].m_destY = (celePlayer.m_destY + (20 -
                            ((j == 2) || (j == 5) ? 18 : 0) << 8));
                            this.m_players[i].m_destX = (celePlayer.m_destX + ((j - 2) * 20 - 30 << 8));
                        }
                        j++;
                    }
                } else {
                    this.m_players[i].m_coachSetTacState = 21;
                    selectGoodSpace(i, gridX, gridY, false);
                }
            }
            break;
        case 6:
            // s_offsidePlayer must be non-null whenever match state 6 is refreshed.
            if (s_offsidePlayer.m_myTeam.m_ID == this.m_ID) {
                s_offsidePlayer.m_coachSetTacState = 22;
            }
            break;
        case 7:
            if (s_period == 0) {
                if ((s_injuredPlayer != null) && (s_injuredPlayer.m_myTeam.m_ID == this.m_ID))
                    s_injuredPlayer.m_coachSetTacState = 26;
            }
            break;
        case 8:
            if (Device.s_whichHalf != 5) {
                if (s_period == 0) {
                    if ((s_injuredPlayer != null) && (s_injuredPlayer.m_myTeam.m_ID == this.m_ID))
                        s_injuredPlayer.m_coachSetTacState = 26;
                }
            } else if (s_penaltySuccessful) {
                if (this.m_ID == 1 - s_kickTeamID) {
                    this.m_emotionRun = 0;
                    this.m_players[s_kickPlayerID].m_coachSetDestGridX = 0;
                    this.m_players[s_kickPlayerID].m_coachSetDestGridY = 0;
                    this.m_players[s_kickPlayerID].m_coachSetTacState = 31;
                    Device.setSpecialCamera(true, this.m_players[s_kickPlayerID], false);
                } else {
                    this.m_GK.m_coachSetTacState = 22;
                }
            } else if ((this.m_ID == 1 - s_kickTeamID) && (s_kickPlayerID != 0)) {
                this.m_players[s_kickPlayerID].m_coachSetTacState = 32;
                Device.pos3DTo2D(106496, 0, 0);
                Device.setSpecialCamera(true, Device.s_pos2Dx, Device.s_pos2Dy, 0, -1);
            }
            break;
        default:
            break;
        }

        // Unlike the placement pass, any state change counts as a new order here. Destinations are
        // not compared.
        for (i = 0; i < 11; i++)
            if (this.m_players[i].m_tacState != this.m_players[i].m_coachSetTacState)
                this.m_haveNewOrder[i] = true;
    }

    public static boolean isPlayerOffside(CPlayer player) {
        // Offside is only checked in open play (match state 0) and only for the team in
        // possession. The ball states 2, 3 and 9 are excluded. s_ballLastOwner must be non-null
        // when the earlier conditions pass.
        if ((s_matchState != 0) || (player == null) || (Actor.s_ball_state == 2) || (Actor.s_ball_state == 9) ||
                        (Actor.s_ball_state == 3) || (CPlayer.s_ballLastOwner.m_myTeam.m_ID != player.m_myTeam.m_ID)) {
            return false;
        }

        if (player.m_myTeam.m_leftSide) {
            // The player must be more than 1024 units ahead of the passer, toward the attacking
            // goal, and in their own half of the pitch.
            if (player.m_posX < CPlayer.s_ballLastOwner.m_posX + 1024)
                return false;
        } else {
            if (player.m_posX > CPlayer.s_ballLastOwner.m_posX - 1024) {
                return false;
            }
        }
        if (player.m_court != 0)
            return false;
        int opID = 1 - player.m_myTeam.m_ID;
        if (player.m_myTeam.m_leftSide) {
            if (player.m_posX < 0)
                return false;
            // Any active opposing outfielder (index 1..10) level with or beyond the player makes
            // them onside. The goalkeeper, index 0, is not counted.
            for (int i = 1; i < 11; i++) {
                if ((s_teams[opID].m_players[i].m_court != 0) ||
                                (player.m_posX >= s_teams[opID].m_players[i].m_posX)) {
                    continue;
                }
                return false;
            }
        } else {
            if (player.m_posX > 0)
                return false;
            for (int i = 1; i < 11; i++) {
                if ((s_teams[opID].m_players[i].m_court != 0) ||
                                (player.m_posX <= s_teams[opID].m_players[i].m_posX)) {
                    continue;
                }
                return false;
            }
        }

        return true;
    }

    private void updateMorale() {
        // Morale over m_maxMoral - 3 (107 by default) triggers a boost for 300 ticks on all 18
        // squad players. After the boost, morale resets to 0 and the properties are restored.
        if ((this.m_moraleState == 0) && (this.m_morale > this.m_maxMoral - 3)) {
            this.m_moralCount = (Device.s_tickCounter + 300L);
            this.m_moraleState = 1;
            for (int i = 0; i < 18; i++)
                this.m_players[i].updateProperties(1);
        } else if ((this.m_moraleState == 1) && (Device.s_tickCounter >= this.m_moralCount)) {
            this.m_moraleState = 0;
            this.m_morale = 0;
            for (int i = 0; i < 18; i++)
                this.m_players[i].restoreProperties();
        }
    }

    /**
     * Morale is clamped to 0..m_maxMoral.
     */
    public final void addMorale(int value) {
        this.m_morale += value;
        if (this.m_morale > this.m_maxMoral)
            this.m_morale = this.m_maxMoral;
    }

    public final void deMorale(int value) {
        this.m_morale -= value;
        if (this.m_morale < 0)
            this.m_morale = 0;
    }

    /**
     * The box test mirrors x so both sides use one threshold. A point is in the box when it lies
     * beyond -91648 toward the team's own goal and |y| < 48384. The small box uses -109568 and
     * 12800.
     */
    public final boolean isPointInMyFBZ(int x, int y) {
        if ((this.m_leftSide ? x : -x) < -91648) {
            if ((y > -48384) && (y < 48384))
                return true;
        }
        return false;
    }

    private boolean isPointInSmallMyFBZ(int x, int y) {
        if ((this.m_leftSide ? x : -x) < -109568) {
            if ((y > -12800) && (y < 12800))
                return true;
        }
        return false;
    }
}
