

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


    public static CTeam[] s_teams;

    public CTeam m_opTeam; //针对的对手对象
    public int m_type;

    //攻守球员状态
    private int m_attackSide = 0; //接应球员的接应方向
    private static int s_towardGridX;//目标点的坐标
    private static int s_towardGridY;//目标点的坐标
    public static int s_markX;
    public static int s_markY;

    public boolean[] m_haveNewOrder = new boolean[11];
    private boolean m_needRefresh;
    private boolean m_havePressPlayer; //是否已有球员去逼抢

    public static int tacklePointX;
    public static int tacklePointY;

    private int[] m_respondNewOrderTime = new int[11];
    //command data
    protected int[] m_commandList = new int[176]; //每名球员16个位置 0 - 175
    private int[] m_commandIndex = new int[11]; //各球员的命令序号

    private static boolean s_ballChangeState; //球控制权的改变
    private static int s_ballOwnerstate = 2; //2：中立
    public int m_defendGridLine; //己方禁区线
	public static int		s_leftTeamID;

	public boolean			m_leftSide;

	public int				m_goals;

	public int				m_rcvGoAndKickX				= 0;
	public int				m_rcvGoAndKickY				= 0;
	public int				m_rcvBallGoAndKickX			= 0;		// 球的跑位点
	public int				m_rcvBallGoAndKickY			= 0;
	public int				m_rcvFitFrameOff				= -1;
	public int				m_rcvAddedKeyFrame			= 0;		// 跑到接应点所需帧数的附加帧
	public boolean			m_rcvUseNewPointingSystem	= false;
	public static int		s_rcvUseNewPointingSystemTeamID;	// 用新指点系统的队伍
	public int				m_pressTime		= 0;
	public static int[][]	s_standbyPoints	= new int[ 5 ][ 4 ];	// [][0]=动作类型, [][2],[][3]=目标点
	public int				m_feintStyle;
	private int				m_dribbleScore	= 5;
	public int				m_emotionMode	= 0;
	public int				m_emotionRun	= 0;
	public int				m_emotionCount;
	public int				m_emotionFacePointX;
	public int				m_emotionFacePointY;
	public static boolean	s_specialCelebration;
	public int				m_specialDirectType;
    public int m_offenceType = 7;
    private boolean[] waitToDoNewOrder = new boolean[11]; //是否等待执行新指令

    ////////////////////////////////// 防守字段 /////////////////////////////////
    public int[] avoidPlayerData = new int[22];        //对方球员的相对方向和距离,每人两项
    /**
     * Static, so every team shares it. decide() resets it and counts up to at most 11, which fills
     * avoidPlayerData's 22 slots.
     */
    private static int s_nAvoidPlayer = 0;            // 已记录的对方球员数
    private boolean m_needFastDribble;            // 是否需要快速带球

    private boolean m_inOpForbidden;//是否在对方禁区

    private boolean m_dribbleTime;                //  是否适合带球
    private boolean m_dangerArea;
    private boolean m_inTopCorner;        // 上角
    private boolean m_inBottomCorner;        // 下角

    ////////////////////////////////// 带球字段 /////////////////////////////////

    private int m_lastDecision;                    // 上次做的决策

    ///////////////////////////////// 选择跑位 ////////////////////////////////////
    private static int[][] dribblePoint = new int[10][3];//每个点包含 x坐标, y坐标, 评分
    /**
     * Each row holds x, y, a score and a pass player number. A score of -1 marks a direction that
     * cannot be used.
     */
    private static int[][] shortPassPoint = new int[8][4];
    private static int[][] longPassPoint = new int[5][3];
    /**
     * Set by choosePoint() and copied into s_standbyPoints right after each call, before the next
     * call overwrites it.
     */
    private static int s_standbyPointX = 0;
    private static int s_standbyPointY = 0;

    ///////////////////////////////// 选择跑位 ////////////////////////////////////

    private static boolean s_refreshTime;        // 为true时不刷新网格数据
    public static CTeam s_team0;
    public static CTeam s_team1;
    /**
     * Shared scratch for choosePoint, so at most 10 candidate points can be scored per call and
     * the results are only valid until the next call.
     */
    private static int[] score = new int[10];
    private boolean m_refreshing;
    private static int s_ballOwnerX;
    private static int s_ballOwnerY;
    private static int s_freeballDestX;
    private static int s_freeballDestY;
    private static int ctr_refreshInterval;
    private static int s_ballOwnerLaststate = CTeam.s_ballOwnerstate;
    private static boolean s_matchStateChanged;
    public static int s_kickTeamID;
    public CPlayer m_GK;
    public int m_pressType = 1;
    public boolean m_isConterAttack;
    public boolean m_isTotalFootBall;
    public int m_attackGridLine;
    public boolean m_needChangeFormation, m_hasFormationChanged;
    public static final int[][] FORMATION_CHANGE_MATRIX = { { 3, 1, 0, 0 }, { 6, 1, -1, 4 }, { 0, 0, 2, -1 }, { 0, 3, -3, 4 },
            { -2, 0, 0, 1 }, { -4, -1, 0, 0 }, { 0, 0, -5, -3 }, { 0, -3, 0, 0 } };
    protected int m_tacticSelType = 2;
    protected int m_tacticSelTypeForView = 2;
    private int m_lastTacticSelType = 2;
    public int m_attDegree = 5;
    public int m_defDegree = 5;
    public static int[][] s_cpuPlayerChange = new int[2][Device.s_playerChangeNum];
    public static CPlayer s_injuredPlayer = null;
    private long m_ctrGKGuardPos;
    public static int s_Lastperiod = CTeam.s_period;
    public static int s_Nextperiod = CTeam.s_period;

	static public int s_ctrMatchState;

	public static boolean s_isGKSavingPenalty;

	private static int SHOOT_DANGER_DISTANCE = 76800;

	public static int s_GKGetBallFrame;

	public static int s_ballRealDestY = -1;

	public static int s_savePenaltyDir;

	public static int s_shootoutRound;

	public static boolean s_periodSwitching = false;

	public static int s_ctrPeriodSwitching = 0;
	private static CTeam	s_kickTeam;
	protected static CPlayer s_kickPlayer;
	
	private static int		s_placementX;					
	private static int		s_placementY;				
	public static int		s_placementScreenCursorX;
	public static int		s_placementScreenCursorY;
		
	private static boolean 	s_allowPass;
	private static boolean 	s_allowLongPass;	
	public static boolean 	s_allowShoot;	
	public static boolean 	s_placementByCPU;
	public static boolean	s_sideCelebration = false;
	public static CPlayer	s_sideCelePlayer = null;
	public static CPlayer	s_foulPlayer = null;
    public int m_cornerKickPlayerID;
    public int m_freeKickPlayerID;
    public int m_penaltyPlayerID;
    public CPlayer m_potentialPlayer;
    /**
     * These start equal to the current values, so the first call does not see a change.
     * updatePlacement then copies the current values in on every call.
     */
    public static int s_matchLastState = CTeam.s_matchState;
    public static int s_kickPlayerID;
    private static int s_kickToX;
    private static int s_kickToY;
    /**
     * There are ten slots, one per kick of five rounds each. Even indices belong to team 0 and odd
     * indices to team 1, because the round index modulo 2 picks the kicking team.
     */
    public static boolean[] s_shootoutResult = new boolean[10];
    public static boolean s_penaltySuccessful;
    public static long s_penaltyEndTime;
    public static int nWall;
    public static boolean s_replayFinish;
    public static CPlayer s_offsidePlayer = null;
    public int m_morale;
    public long m_moralCount;
    public int m_maxMoral = 110;
    public int m_moraleState = 0;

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
        this.setGridValue(gridx, gridy, areatype, this.m_ID + 1);
    }

    // 刷新教练指令：按球权给各球员分配战术状态
    private void refreshCoachOrder_step1() {
        calGridCoordinates();
        m_needRefresh = false;
        if (CPlayer.s_ballOwner != null) {
            this.s_hotspotGridX = PosToGrid(CPlayer.s_ballOwner.m_posX);
            this.s_hotspotGridY = PosToGrid(CPlayer.s_ballOwner.m_posY);
        } else {
            this.s_hotspotGridX = PosToGrid(Actor.s_football.m_destX);
            this.s_hotspotGridY = PosToGrid(Actor.s_football.m_destY);
        }
        // Reset the whole 693-byte grid value table from the shared source array before this pass
        // starts filling it.
        System.arraycopy(Device.s_array0_byte, 0, s_valueOfGrid, 0, 693);
        gkRefreshCoachOrder();
        for (int playerIndex = 1; playerIndex < 11; playerIndex++) {
            m_players[playerIndex].m_coachSetTacState = 0;
            // Commands are dropped only on the frame when possession has just swung to the
            // opponent (owner state 1 - m_ID) and this team's state is still -1.
            if (s_ballChangeState && s_ballOwnerstate == 1 - m_ID && m_state == -1) {
                deleteAllCommand(playerIndex);
            }
        }
        // While the goalkeeper holds the ball, no field player gets a ball-related order. Each
        // player keeps the state 0 set above.
        if (Actor.s_ball_heldbygk) {
            return;
        }
        if (CPlayer.s_ballOwner == null) {
            // 无人控球：派球员去抢球
            int goForBallPlayerID = getGoForBallPlayerID();
            CPlayer player = m_players[goForBallPlayerID];
            if (player != CPlayer.s_ballLastOwner) {
                player.setBallReceiver();
            }
            // If the chosen player is number 0, that player is set to state 15. While the team
            // state is -1, getGoForBallPlayerID is then asked again and the player it returns is
            // sent for the ball in state 1.
            if (player.m_Number == 0) {
                player.m_coachSetTacState = 15;
                if (m_state == -1) {
                    goForBallPlayerID = getGoForBallPlayerID();
                    player = m_players[goForBallPlayerID];
                    player.m_coachSetTacState = 1;
                }
            } else {
                player.m_coachSetTacState = 1;
            }
            int targetX = Actor.s_football.m_destX;
            int targetY = Actor.s_football.m_destY;
            int opFrames = 200;
            int myFrames = 200;
            CPlayer opPlayer = m_opTeam.m_players[m_opTeam.getGoForBallPlayerID()];
            if (Actor.s_ball_state == 0) {
                // 找到己方球员能先到达的未来球位置
                for (int frame = Actor.s_ctrFutureBallFrame; frame < 94
                        && !Actor.ballOverPointOn(Actor.s_football.m_destX, Actor.s_football.m_destY,
                        frame - Actor.s_ctrFutureBallFrame); frame++) {
                    if (CPlayer.getRunFrames(player.m_speed, player.m_posX, player.m_posY,
                            Actor.s_futureBallPosX[frame], Actor.s_futureBallPosY[frame])
                            + 4 < frame) {
                        targetX = Actor.s_futureBallPosX[frame];
                        // Keep the first future frame that this player reaches with at least 4
                        // frames to spare. The loop stops at frame 93 or once the ball passes its
                        // destination, so myFrames stays 200 if no frame qualifies.
                        targetY = Actor.s_futureBallPosY[frame];
                        myFrames = frame;
                        break;
                    }
                }
                if (m_state == 1) {
                    for (int frame = Actor.s_ctrFutureBallFrame; frame < 94
                            && !Actor.ballOverPointOn(Actor.s_football.m_destX, Actor.s_football.m_destY,
                            frame - Actor.s_ctrFutureBallFrame); frame++) {
                        if (CPlayer.getRunFrames(opPlayer.m_speed, opPlayer.m_posX, opPlayer.m_posY,
                                Actor.s_futureBallPosX[frame],
                                Actor.s_futureBallPosY[frame]) + 4 < frame) {
                            opFrames = frame;
                            break;
                        }
                    }
                }
            }
            // A tie goes to this team, because opFrames only drops below 200 when m_state is 1 and
            // the opponent can also reach a frame. In any other state this branch always sends the
            // player to the target point.
            if (myFrames <= opFrames) {
                player.m_destX = targetX;
                player.m_destY = targetY;
            } else {
                // 对方先到球：改为盯防对方抢球球员
                getMarkPos(opPlayer.m_Number, 0);
                int markGridX = PosToGrid(s_markX);
                int markGridY = PosToGrid(s_markY);
                player.m_coachSetTacState = 8;
                player.m_coachSetMarkID = opPlayer.m_Number;
                // The player is first placed in mark state so selectGoodSpace sees a marking
                // order; the state is switched back to 1 right after, so the player still counts
                // as the one going for the ball.
                selectGoodSpace(goForBallPlayerID, markGridX - 2, markGridY - (markGridY > 0 ? 1 : 0), false);
                player.m_coachSetTacState = 1;
            }
            // Clamp the destination to the pitch limits, ±135168 in x and ±86016 in y, because
            // both the future-ball point and the mark point can lie outside the field.
            player.m_destX = Device.limit(player.m_destX, -135168, 135168);
            player.m_destY = Device.limit(player.m_destY, -86016, 86016);
        } else if (m_state == 1 && CPlayer.s_ballOwner.m_Number != 0) {
            CPlayer.s_ballOwner.m_coachSetTacState = 5;
            if (CPlayer.s_ballOwner.m_tacState != 1 && CPlayer.s_ballOwner.m_tacState != 5) {
                deleteAllCommand(CPlayer.s_ballOwner.m_Number);
            }
        }
        CPlayer player = null;
        if (CPlayer.s_ballOwner != null) {
            player = CPlayer.s_ballOwner;
        } else if (CPlayer.s_ballFastOwner != null) {
            player = CPlayer.s_ballFastOwner;
        }
        if (player != null && !Actor.s_ball_heldbygk) {
            if (m_state == 1 && CPlayer.s_ballOwner != null) {
                // 进攻
                if (PosToGrid(CPlayer.s_ballOwner.m_posY) >= 0) {
                    this.m_attackSide = 1;
                } else {
                    this.m_attackSide = 0;
                }
                if (getTowardGrid(2)) {
                    int nearest = findNearstPlayer(s_towardGridX, s_towardGridY, true);
                    // The +6/+4 offsets move the player-to-target grid difference into a zone 8
                    // wide and 8 high. A worked case: a difference of (-6..1, -4..3) passes, if
                    // isInZoom tests from 0 to size.
                    if (isInZoom_Optimized(m_players[nearest].m_gridX - s_towardGridX + 6,
                            m_players[nearest].m_gridY - s_towardGridY + 4, 8, 8)) {
                        m_players[nearest].m_coachSetTacState = 3;
                        selectGoodSpace(nearest, s_towardGridX, s_towardGridY, false);
                    }
                }
                int supportCount;
                int forwardCount;
                if (this.s_hotspotGridX >= 11 && this.s_hotspotGridY >= -6 && this.s_hotspotGridY <= 6) {
                    supportCount = 0;
                    forwardCount = 3;
                } else if (this.s_hotspotGridY < 7 && this.s_hotspotGridY > -7 || this.s_hotspotGridX <= 11) {
                    supportCount = 2;
                    forwardCount = 0;
                } else {
                    supportCount = 2;
                    forwardCount = 1;
                }
                for (int side = 0; side < supportCount; side++) {
                    int oldSide = this.m_attackSide;
                    // Each support run takes one flank, side 0 then side 1. m_attackSide is
                    // restored at once because later code reads the side of the ball.
                    this.m_attackSide = side == 0 ? 0 : 1;
                    getTowardGrid(0);
                    this.m_attackSide = oldSide;
                    int nearest = findNearstPlayer(s_towardGridX, s_towardGridY, true);
                    // A run on the ball's own side needs no distance check. A run on the far side
                    // must lie inside the 16×6 zone. The ball owner is never reassigned.
                    if ((this.m_attackSide == oldSide || isInZoom_Optimized(m_players[nearest].m_gridX
                            - s_towardGridX + 8, m_players[nearest].m_gridY - s_towardGridY + 3, 16, 6))
                            && CPlayer.s_ballOwner.m_Number != nearest) {
                        m_players[nearest].m_coachSetTacState = 2;
                        selectGoodSpace(nearest, s_towardGridX, s_towardGridY, false);
                    }
                }
                for (int count = 0; count < forwardCount; count++) {
                    getTowardGrid(1);
                    int nearest = findNearstPlayer(s_towardGridX, s_towardGridY, true);
                    // Players with star ability bit 0 set aim at the offside line x instead of the
                    // forward target.
                    if ((m_players[nearest].m_starAbility & 1) != 0) {
                        s_towardGridX = m_offsideGridX;
                    }
                    if (isInZoom_Optimized(m_players[nearest].m_gridX - s_towardGridX + 8,
                            m_players[nearest].m_gridY - s_towardGridY + 2, 9, 4)) {
                        m_players[nearest].m_coachSetTacState = 4;
                        selectGoodSpace(nearest, s_towardGridX, s_towardGridY, false);
                    }
                }
            } else if (m_state != 1) {
                // 防守
                int markCount = 0;
                int nearCenter = Math.abs(this.s_hotspotGridY) < 5 ? 1 : 0;
                int pressCount;
                if (this.s_hotspotGridX < -12) {
                    if (nearCenter != 0) {
                        markCount = 2;
                        pressCount = 1;
                    } else {
                        markCount = 1;
                        pressCount = 1;
                    }
                } else if (this.s_hotspotGridX <= -8) {
                    if (nearCenter != 0) {
                        markCount = 1;
                    } else {
                        markCount = 0;
                    }
                    pressCount = 1;
                } else {
                    pressCount = 1;
                }
                m_havePressPlayer = false;
                if (m_type != 0) {
                    while (pressCount != 0) {
                        pressCount--;
                        int hotX = this.s_hotspotGridX;
                        int hotY = this.s_hotspotGridY;
                        if (isInPlayfield(hotX, hotY)) {
                            int nearest = findNearstPlayer(hotX, hotY, true);
                            CPlayer presser = m_players[nearest];
                            // A larger m_pressType widens the press zone by 2 grids per step in
                            // each axis, and the offset grows by 1 to keep the zone centred. Type
                            // 0 gives an 8×12 zone.
                            if (isInZoom_Optimized(m_players[nearest].m_gridX - hotX + 6
                                    + presser.m_pressType,
                                    m_players[nearest].m_gridY - hotY + 6 + presser.m_pressType,
                                    8 + (presser.m_pressType << 1), 12 + (presser.m_pressType << 1))) {
                                m_players[nearest].m_coachSetTacState = 7;
                                selectGoodSpace(nearest, hotX - 1,
                                        hotY - (hotY > 0 ? 1 : 0), false);
                                m_havePressPlayer = true;
                            }
                        }
                    }
                }
                getMarkPos(player.m_Number, 0);
                int markGridX = PosToGrid(s_markX);
                int markGridY = PosToGrid(s_markY);
                // When the opponent has held the ball for 50 or more frames, one extra marker is
                // added.
                if (CPlayer.s_ctrWithBall >= 50) {
                    markCount++;
                }
                while (markCount != 0) {
                    markCount--;
                    if (isInPlayfield(markGridX, markGridY)) {
                        int nearest = findNearstPlayer(markGridX, markGridY, true);
                        CPlayer marker = m_players[nearest];
                        // A marker is skipped if it would be the presser just chosen, or if it
                        // lies outside the zone of marker type. markCount still goes down, so the
                        // loop always ends.
                        if (m_havePressPlayer && marker.m_coachSetTacState == 7 || !isInZoom_Optimized(marker.m_gridX
                                - markGridX + 2 + marker.m_pressType, marker.m_gridY - markGridY + 4,
                                8 + (marker.m_pressType << 1), 8 + (marker.m_pressType << 1))) {
                            continue;
                        }
                        m_players[nearest].m_coachSetTacState = 8;
                        m_players[nearest].m_coachSetMarkID = player.m_Number;
                        selectGoodSpace(nearest, markGridX - 2, markGridY - (markGridY > 0 ? 1 : 0), false);
                    }
                }
                // A fallback press is used once the ball has been held for 5 or more frames and
                // nobody was sent by the zone test. Here the nearest player presses with no
                // distance limit.
                if (m_type != 0 && !m_havePressPlayer && CPlayer.s_ctrWithBall >= 5) {
                    int nearest = findNearstPlayer(this.s_hotspotGridX, this.s_hotspotGridY, true);
                    m_players[nearest].m_coachSetTacState = 7;
                    selectGoodSpace(nearest, this.s_hotspotGridX, this.s_hotspotGridY, false);
                    m_havePressPlayer = true;
                }
                // 盯防危险区域内的对方无球球员
                for (int opIndex = 10; opIndex >= 0; opIndex--) {
                    CPlayer opPlayer = m_opTeam.m_players[opIndex];
                    if (player.m_Number != opIndex && opPlayer.m_court == 0) {
                        // && binds tighter than ||, so this is: in our danger zone, OR (hotspot in
                        // our half AND (the known pass target, or a role-3 player when no pass
                        // target is set)).
                        if (isPointInMyFBZ(opPlayer.m_posX, opPlayer.m_posY) || this.s_hotspotGridX < 0
                                && (CPlayer.s_passPlayerNumber != -1 && opPlayer.m_Number == CPlayer.s_passPlayerNumber
                                || CPlayer.s_passPlayerNumber == -1 && opPlayer.m_role == 3)) {
                            getMarkPos(opIndex, 0);
                            int opMarkGridX = PosToGrid(s_markX);
                            int opMarkGridY = PosToGrid(s_markY);
                            if (isInPlayfield(opMarkGridX, opMarkGridY)) {
                                int nearest = findNearstPlayer(opMarkGridX, opMarkGridY, true);
                                if (isInZoom_Optimized(m_players[nearest].m_gridX - opMarkGridX + 6,
                                        m_players[nearest].m_gridY - opMarkGridY + 6, 8, 12)) {
                                    m_players[nearest].m_coachSetTacState = 8;
                                    m_players[nearest].m_coachSetMarkID = opIndex;
                                    selectGoodSpace(nearest, opMarkGridX, opMarkGridY, false);
                                }
                            }
                        }
                    }
                }
            }
        }
        // 盯防对方二过一的插上球员
        if (CPlayer.s_oneTwoPlayer[1 - m_ID] != null && CPlayer.s_oneTwoPlayer[1 - m_ID].m_tacState == 4) {
            int opNumber = CPlayer.s_oneTwoPlayer[1 - m_ID].m_Number;
            getMarkPos(opNumber, 1);
            int markGridX = PosToGrid(s_markX);
            int markGridY = PosToGrid(s_markY);
            if (isInPlayfield(markGridX, markGridY)) {
                int nearest = findNearstPlayer(markGridX, markGridY, true);
                if (isInZoom_Optimized(m_players[nearest].m_gridX - markGridX + 6,
                        m_players[nearest].m_gridY - markGridY + 6, 8, 12)) {
                    m_players[nearest].m_coachSetTacState = 8;
                    m_players[nearest].m_coachSetMarkID = opNumber;
                    selectGoodSpace(nearest, markGridX, markGridY, false);
                }
            }
        }
        // When s_whichHalf is 5, every order worked out above is overwritten with -1 for all 11
        // players.
        if (Device.s_whichHalf == 5) {
            for (int playerIndex = 0; playerIndex < 11; playerIndex++) {
                m_players[playerIndex].m_coachSetTacState = -1;
                m_players[playerIndex].updateProperties(8);
            }
        }
        setNewOrder(false);
    }

    private void refreshCoachOrder_step2() {
        calGridCoordinates();
        setNewOrder(true);
    }

    // 判断各球员是否收到新指令
    private void setNewOrder(boolean forIdle) {
        for (int playerIndex = 1; playerIndex < 11; playerIndex++) {
            CPlayer player = m_players[playerIndex];
            // Step 1 (forIdle false) handles players that already have a task. Step 2 (forIdle
            // true) handles only those with no coach state and no current state. Off-court players
            // (m_court != 0) are never touched.
            if (player.m_court == 0 && forIdle == (player.m_coachSetTacState == 0 && player.m_tacState == 0)) {
                if (forIdle || player.m_coachSetTacState == 0) {
                    getSupportGrid(playerIndex);
                }
                if (player.m_tacState != player.m_coachSetTacState) {
                    m_haveNewOrder[playerIndex] = true;
                } else {
                    int coachSetTacState = player.m_coachSetTacState;
                    // States 5, 1 and 7 follow the ball by themselves, so a matching state never
                    // counts as a new order. For state 8 only a change of marked player counts.
                    // For any other state only a change of destination grid counts.
                    if (coachSetTacState != 5 && coachSetTacState != 1
                            && coachSetTacState != 7) {
                        if (coachSetTacState == 8) {
                            m_haveNewOrder[playerIndex] = player.m_markID != player.m_coachSetMarkID;
                        } else {
                            m_haveNewOrder[playerIndex] = player.m_destGridX != player.m_coachSetDestGridX
                                    || player.m_destGridY != player.m_coachSetDestGridY;
                        }
                    } else {
                        m_haveNewOrder[playerIndex] = false;
                    }
                }
                if (m_haveNewOrder[playerIndex]) {
                    // A new order resets the response timer for that player.
                    m_respondNewOrderTime[playerIndex] = 0;
                }
            }
        }
    }

    // 防守球员尝试抢断
    private boolean tryToDefend(int playerIndex) {
        CPlayer player = m_players[playerIndex];
        CPlayer owner;
        if (CPlayer.s_ballOwner != null) {
            owner = CPlayer.s_ballOwner;
        } else {
            if (CPlayer.s_ballFastOwner == null) {
                // When no one has or is about to have the ball, true is returned with no command
                // added.
                return true;
            }
            owner = CPlayer.s_ballFastOwner;
        }
        if (s_matchState == 0 && owner.m_myTeam.m_ID != player.m_myTeam.m_ID && !Actor.s_ball_heldbygk) {
            // 持球人静止时转身护球
            if (CPlayer.s_ballOwner != null && CPlayer.s_ballOwner.m_Number != 0 && !CPlayer.s_ballOwner.m_protectBall
                    && Device.s_tickCounter > CPlayer.s_ballOwner.m_protectTick && player.m_disToBall <= 5120
                    && CPlayer.s_ballOwner.m_vX == 0 && CPlayer.s_ballOwner.m_vY == 0) {
                int dirTo = CPlayer.dirTo(CPlayer.s_ballOwner.m_posX - player.m_posX,
                        CPlayer.s_ballOwner.m_posY - player.m_posY);
                // The ball owner turns to face the defender to shield the ball. After the turn it
                // waits at least 10 ticks before acting, and cannot shield again for 40 ticks.
                if (CPlayer.s_ballOwner.m_Number != 0 && CPlayer.s_ballOwner.m_currState == 0
                        && dirTo != CPlayer.s_ballOwner.m_currDir
                        && Device.s_tickCounter >= CPlayer.s_ballOwner.m_waitEndsTick) {
                    CPlayer.s_ballOwner.m_waitEndsTick = Device.s_tickCounter + 10L;
                    CPlayer.s_ballOwner.m_protectTick = Device.s_tickCounter + 40L;
                    CPlayer.s_ballOwner.turn(dirTo);
                }
                CPlayer.s_ballOwner.m_protectBall = true;
            }
            if (CPlayer.s_ctrWithBall > 10 && player.m_disToBall < 7680 && owner.m_vX == 0
                    && owner.m_vY == 0) {
                // A queued command of type 12 at the head of this player's 16-slot block (index
                // playerIndex*16) is thrown away so the tackle sequence can replace it.
                if (m_commandIndex[playerIndex] != 0 && m_commandList[playerIndex << 4] == 12) {
                    deleteAllCommand(playerIndex);
                }
                if (m_commandIndex[playerIndex] == 0) {
                    computeTacklePoint(playerIndex, owner.m_Number);
                    // Beyond 3840 the player first runs to the tackle point, then tackles. Within
                    // that range the player tackles directly.
                    if (player.m_disToBall > 3840) {
                        addCommand(playerIndex, 1, tacklePointX, tacklePointY, 1);
                    }
                    addCommand(playerIndex, 7, -1, -1, -1);
                    return true;
                }
            } else if (player.m_disToBall <= (player.m_controlRange + 1280) * 2) {
                // A role-3 defender does not step in when it is past the defend line, or when it
                // faces the same way as the owner (behind the owner).
                if (player.m_role == 3 && (PosToGrid(player.m_posX) > m_defendGridLine
                        || CPlayer.dirIn3(player.m_dirToBall, owner.m_currDir))) {
                    return false;
                }
                if (player.m_disToBall <= Math.max(player.m_controlRange, 4352)) {
                    deleteAllCommand(playerIndex);
                    // Inside close range the commands are always cleared, but an actual tackle run
                    // starts only in our half (grid x < 0) or when the player is already in press
                    // state 7.
                    if (PosToGrid(owner.m_posX) < 0 || player.m_tacState == 7) {
                        gotoTackle(playerIndex);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private void gotoTackle(int playerIndex) {
        if (CPlayer.s_ballOwner != null) {
            computeTacklePoint(playerIndex, CPlayer.s_ballOwner.m_Number);
        } else if (CPlayer.s_ballFastOwner != null) {
            computeTacklePoint(playerIndex, CPlayer.s_ballFastOwner.m_Number);
        } else {
            tacklePointX = Actor.s_football.m_destX;
            tacklePointY = Actor.s_football.m_destY;
        }
        addCommand(playerIndex, 1, tacklePointX, tacklePointY, 1);
    }

    // 范围内最多派两名球员去抢球
    private void rangedTackle(int range) {
        int tacklerCount = 0;
        for (int playerIndex = 1; playerIndex < 11; playerIndex++) {
            CPlayer player = m_players[playerIndex];
            if (!player.m_isFocus && !player.m_isBallReceiver && player.m_court != 1
                    && Device.fastDistance(player.m_posX - Actor.s_football.m_posX,
                    player.m_posY - Actor.s_football.m_posY) < range) {
                // Players already pressing or marking count toward the cap of 2 but keep their
                // current orders, so at most 2 new tacklers are added.
                if (player.m_tacState != 7 && player.m_tacState != 8) {
                    if (tacklerCount < 2) {
                        deleteAllCommand(playerIndex);
                        player.m_tacState = 7;
                        tacklerCount++;
                    }
                } else {
                    tacklerCount++;
                }
            }
        }
    }

    // 计算抢断点，结果存入 tacklePointX / tacklePointY
    public final void computeTacklePoint(int playerIndex, int opNumber) {
        CPlayer player = m_players[playerIndex];
        CPlayer opPlayer = s_teams[1 - m_ID].m_players[opNumber];
        // In state 13 the point is simply 5120 units straight ahead of the opponent.
        if (opPlayer.m_currState == 13) {
            CPlayer.parseVector(5120, opPlayer.m_currDir);
            tacklePointX = opPlayer.m_posX + CPlayer.s_vectorX;
            tacklePointY = opPlayer.m_posY + CPlayer.s_vectorY;
            return;
        }
        // Turning the direction to the ball around by 180° (+4 mod 8) gives the direction of the
        // defender as seen from the opponent. The closer that is to the opponent's heading, the
        // shorter the look-ahead: 5, 6 or 7 frames.
        int dirDifference = CPlayer.dirDifference(player.m_dirToBall + 4 & 7, opPlayer.m_currDir);
        int frames;
        if (-1 <= dirDifference && dirDifference <= 1) {
            frames = 5;
        } else if (-2 == dirDifference || dirDifference == 2) {
            frames = 6;
        } else {
            frames = 7;
        }
        if (CPlayer.s_ballFastOwner != null && opPlayer == CPlayer.s_ballFastOwner) {
            // The look-ahead is doubled for a player who is about to get the ball, since that
            // player has not yet slowed down to control it.
            frames *= 2;
        }
        // 预测对方若干帧后的位置
        tacklePointX = opPlayer.m_posX + opPlayer.m_vX * frames;
        tacklePointY = opPlayer.m_posY + opPlayer.m_vY * frames;
        if (CPlayer.dirIn3(player.m_dirToBall, opPlayer.m_currDir)) {
            // 从对方两侧中离自己较近的一侧切入
            CPlayer.parseVector(3840, opPlayer.m_currDir + 2 + 8 & 7);
            int sideX = CPlayer.s_vectorX;
            int sideY = CPlayer.s_vectorY;
            CPlayer.parseVector(3840, opPlayer.m_currDir - 2 + 8 & 7);
            if (Math.abs(player.m_posX - CPlayer.s_vectorX - tacklePointX)
                    + Math.abs(player.m_posY - CPlayer.s_vectorY - tacklePointY) > Math.abs(player.m_posX - sideX
                    - tacklePointX) + Math.abs(player.m_posY - sideY - tacklePointY)) {
                CPlayer.s_vectorX = sideX;
                CPlayer.s_vectorY = sideY;
            }
        } else {
            CPlayer.parseVector(1024, opPlayer.m_currDir);
        }
        tacklePointX += CPlayer.s_vectorX;
        tacklePointY += CPlayer.s_vectorY;
    }

	private void takeCoachOrder()
	{
		CPlayer destObj = null;
		if( CPlayer.s_ballOwner != null )
		{
			destObj = CPlayer.s_ballOwner;
		}
		else if( CPlayer.s_ballFastOwner != null )
		{
			destObj = CPlayer.s_ballFastOwner;
		}

		CPlayer m;
		// Only the first 11 of the 18 player slots are driven here. Index 0 is handled last, and
		// it alone gets the goalkeeper branches.
		for( int i = 10; i >= 0; i-- )
		{
			m = m_players[ i ];
			// 某些队员已经出局
			if( m.m_court != 0 )
			{
				continue;
			}

			// This branch covers kick-off and a ball held by a keeper. It skips index 0 and the
			// player currently flagged for substitution in this team. Those players keep their own
			// handling in the else branch.
			if( i != 0 && ( Actor.s_ball_heldbygk || s_matchState == 4 ) && Device.s_whichHalf != 5
					&& ( m_ID != Device.s_changeSubTeamId || m.m_Number != Device.s_changeSubs[ Device.s_changeSubTeamId ][ Device.s_changeSubTeamId ] ) )
			{
				// 开球和门将有球时，所有球员回到默认站位
				if( m_haveNewOrder[ i ] )
				{
					deleteAllCommand( i );
					m_haveNewOrder[ i ] = false;
				}

				// The return to the default position is queued only when the player has no
				// commands left, so a half-finished return is not restarted every frame.
				if( m_commandIndex[ i ] == 0 )
				{
					m.m_destX = GridToPosRandom( m.m_defaultGridX );
					m.m_destY = GridToPosRandom( m.m_defaultGridY );
					m.m_tacState = m.m_coachSetTacState;
					addCommand( i, 1, m.m_destX, m.m_destY, 1 );
					addCommand( i, 6, -1, -1, m.m_dirToBall );
					addCommand( i, 12, -1, -1, Device.random( 0, 5 ) );
				}
			}
			else
			{
				// A one-two runner is left alone while team state is 1 and commands remain. It is
				// released once its queue empties or the team state changes.
				if( CPlayer.s_oneTwoPlayer[ m_ID ] != null && CPlayer.s_oneTwoPlayer[ m_ID ] == m && !m.m_isBallReceiver )
				{
					if( m_state == 1 )
					{
						if( m.m_startToRunFor12 )
						{
							// 让他快速跑动
							deleteAllCommand( i );
							addCommand( i, 1, GridToPosRandom( 16 ), m.m_posY, 1 );
							m.m_startToRunFor12 = false;
							m.m_tacState = 4;
							continue;
						}
						else if( m_commandIndex[ i ] == 0 )
						{
							CPlayer.s_oneTwoPlayer[ m_ID ] = null;
						}
						else
						{
							continue;
						}
					}
					else
					{
						// 战术改变了，也会撤销
						CPlayer.s_oneTwoPlayer[ m_ID ] = null;
					}
				}

				boolean haveNew = false;
				// The keeper takes a new order at once only during state 0 or outside period 0.
				// Otherwise it falls through to the generic rules below.
				if( i == 0 && m_haveNewOrder[ i ] && ( s_matchState == 0 || s_period != 0 ) )
				{
					haveNew = true;
					m.m_tacState = m.m_coachSetTacState;
					m_haveNewOrder[ i ] = false;
				}
				else
				{
					// These coach states, or any match state other than 0, take effect
					// immediately. Other states wait for canDoNewOrderNow.
					if( m.m_coachSetTacState == 5 || m.m_coachSetTacState == 1 || m.m_coachSetTacState == 3
							|| m.m_coachSetTacState == 2 || m.m_coachSetTacState == 4 || m.m_coachSetTacState == 7
							|| m.m_coachSetTacState == 8 || s_matchState != 0 ) // 立即改变战术
					{
						m.m_tacState = m.m_coachSetTacState;
						if( m_haveNewOrder[ i ] )
						{
							haveNew = true;
							if( m.m_coachSetTacState != 1 )
							{
								m.m_destGridX = m.m_coachSetDestGridX;
								m.m_destGridY = m.m_coachSetDestGridY;
								if( !s_specialCelebration )
								{
									m.m_destX = GridToPosRandom( m.m_destGridX );
									m.m_destY = GridToPosRandom( m.m_destGridY );
								}
							}

							if( m.m_coachSetTacState == 8 )
							{
								m.m_markID = m.m_coachSetMarkID;
							}
						}
					}
					else if( m_haveNewOrder[ i ] )
					{
						// A player still running one of the immediate-type states has its queue
						// cleared before switching, so leftover commands from the old state do not
						// run.
						if( m.m_tacState == 5 || m.m_tacState == 1 || m.m_tacState == 7
								|| m.m_tacState == 8 || m.m_tacState == -1 || m.m_tacState == 3
								|| m.m_tacState == 2 || m.m_tacState == 4 )
						{
							deleteAllCommand( i );
							m.m_tacState = m.m_coachSetTacState;
						}

						if( canDoNewOrderNow( i ) )
						{
							haveNew = true;
							m.m_tacState = m.m_coachSetTacState;

							m.m_destGridX = m.m_coachSetDestGridX;
							m.m_destGridY = m.m_coachSetDestGridY;
							m.m_destX = GridToPosRandom( m.m_destGridX );
							m.m_destY = GridToPosRandom( m.m_destGridY );
						}
					}
				}

				if( haveNew )
				{
					m_haveNewOrder[ i ] = false;
				}

				// Targets are clamped to ±135168 in x and ±86016 in y. Every command queued below
				// therefore aims inside those limits.
				m.m_destX = Device.limit( m.m_destX, -135168, 135168 );
				m.m_destY = Device.limit( m.m_destY, -86016, 86016 );
				// 守门员
				if( i == 0 && ( s_matchState == 0 || s_period != 0 && s_period != 12 ) )
				{
					gkTakeCoachOrder( m, m.m_disToBall );
				}
				else
				{
					switch( m.m_tacState )
					{
						case 0:
						case 2:
						case 3:
						case 4:
						case 10:
							{
								if( s_matchState == 8 )
								{
									deleteAllCommand( i );
									break;
								}

								if( m_state == -1 && s_matchState != 3 && tryToDefend( i ) )
								{
									break;
								}

								if( haveNew )
								{
									deleteAllCommand( i );
									addCommand( i, 1, m.m_destX, m.m_destY, -1 );
									addCommand( i, 6, -1, -1, -1 );
								}
								else if( m_commandIndex[ i ] == 0 )
								{
									if( destObj != null )
									{
										if( m_state == 1 )
										{
											// 越位线之后，退回越位线前一格
											if( PosToGrid( m.m_posX ) > m_offsideGridX && ( Device.s_tickCounter & 0x7 ) == 0 )
											{
												if( isInPlayfield( m_offsideGridX - 1, PosToGrid( m.m_posY ) ) )
												{
													addCommand( i, 1, GridToPosRandom( m_offsideGridX - 1 ), GridToPosRandom( PosToGrid( m.m_posY ) ), -1 );
													addCommand( i, 6, -1, -1, -1 );
												}
												break;
											}

											// 离持球者太近时向其侧面让开一格
											if( m.m_disToBall <= 16384 && ( Device.s_tickCounter & 0x7 ) == 0 )
											{
												boolean clockwise = destObj.posClockwiseOfMe( m.m_posX, m.m_posY, destObj.m_currDir );
												// Addition binds tighter than &, so the turn of +2
												// or -2 is applied first and the result wrapped into
												// 0..7. For example, 1 - 2 = -1, and -1 & 7 = 7.
												int sideDir = convertDir( destObj.m_currDir ) + ( clockwise ? 2 : -2 ) & 7;
												// DIR_TRANSFORM is read at sideDir + 2 for the x
												// step and at sideDir for the y step. That is why
												// the table carries two extra entries: indices stay
												// within 0..9. For sideDir 7, x uses index 9 (-1)
												// and y uses index 7 (-1).
												if( isInPlayfield( PosToGrid( m.m_posX ) + DIR_TRANSFORM[ sideDir + 2 ], PosToGrid( m.m_posY ) + DIR_TRANSFORM[ sideDir + 0 ] ) )
												{
													addCommand( i, 1, GridToPosRandom( PosToGrid( m.m_posX ) + DIR_TRANSFORM[ sideDir + 2 ] ), GridToPosRandom( PosToGrid( m.m_posY )
															+ DIR_TRANSFORM[ sideDir + 0 ] ), -1 );
													addCommand( i, 6, -1, -1, -1 );
												}
											}
										}
									}
									else
									{
										addCommand( i, 6, -1, -1, -1 );
									}
								}
							}
							break;

						case 1:
							{
								if( m_type == 0 )
									break;

								if( !m_rcvUseNewPointingSystem && ( m.ballOverMeIn( 4 ) || m.canTrap() ) )
								{
									if( m_commandIndex[ i ] != 0 )
										break;

									// The dribble score is reset to 5 or 6 depending on the ball
									// state, before decide reads it.
									if( Actor.s_ball_state == 1 || Actor.s_ball_state == 10 )
										m_dribbleScore = 5;
									else
										m_dribbleScore = 6;

									int celeScore = decide( m );
									int dist = Device.fastDistance( s_standbyPoints[ celeScore ][ 2 ] - m.m_posX, s_standbyPoints[ celeScore ][ 3 ] - m.m_posY );

									deleteAllCommand( i );
									int decide = 0; // 0：自动处理，1：跑过去踢，2：指定目标踢
									if( s_standbyPoints[ celeScore ][ 0 ] != 1 )
									{
										// rnd of 0..4 (half the cases) lets the player act
										// automatically. 5..7 runs to the target only if the
										// player is not already facing it. 8..9 kicks straight at
										// the target. Forcing rnd to 9 guarantees the direct kick
										// when the ball state is 1 or 10 and the last owner was
										// not number 0.
										int rnd = Device.random( 0, 9 );
										if( ( Actor.s_ball_state == 1 || Actor.s_ball_state == 10 )
												&& ( CPlayer.s_ballLastOwner != null && CPlayer.s_ballLastOwner.m_Number != 0 ) )
										{
											rnd = 9;
										}

										if( rnd <= 4 )
										{
											decide = 0;
										}
										else if( rnd <= 7 )
										{
											if( CPlayer.dirTo( s_standbyPoints[ celeScore ][ 2 ] - m.m_posX, s_standbyPoints[ celeScore ][ 3 ] - m.m_posY ) != m.m_currDir )
												decide = 1;
											else
												decide = 0;
										}
										else
										{
											decide = 2;
											// With a direct kick chosen, action 5, or actions 4, 3
											// or 10000 more than 65536 away, are turned back into
											// run-then-kick.
											if( s_standbyPoints[ celeScore ][ 0 ] == 5 || ( s_standbyPoints[ celeScore ][ 0 ] == 4 || s_standbyPoints[ celeScore ][ 0 ] == 3 || s_standbyPoints[ celeScore ][ 0 ] == 10000 )
													&& dist > 65536 )
												decide = 1;
										}
									}

									if( decide == 1 )
									{
										// For action 10000 the run target is the far end line at x
										// = ±135168 on the attacking side, not the stored point.
										if( s_standbyPoints[ celeScore ][ 0 ] == 10000 )
											addCommand( i, 9, m_leftSide ? 135168 : -135168, 0, -1 );
										else
											addCommand( i, 9, s_standbyPoints[ celeScore ][ 2 ], s_standbyPoints[ celeScore ][ 3 ], -1 );
									}
									if( decide != 2 )
										addCommand( i, 13, -1, -1, -1 );

									switch( s_standbyPoints[ celeScore ][ 0 ] )
									{
										case 1:
											// Action 1 discards whatever the earlier steps queued,
											// including the kick command added at line 313.
											deleteAllCommand( i );
											break;
										case 3:
											if( decide != 2 )
												addCommand( i, 3, s_standbyPoints[ celeScore ][ 2 ], s_standbyPoints[ celeScore ][ 3 ], -1 );
											else
											{
												addCommand( i, 10, s_standbyPoints[ celeScore ][ 2 ], s_standbyPoints[ celeScore ][ 3 ], -1 );
												addCommand( i, 13, -1, -1, -1 );
											}
											break;
										case 4:
											if( decide != 2 )
												addCommand( i, 2, s_standbyPoints[ celeScore ][ 2 ], s_standbyPoints[ celeScore ][ 3 ], -1 );
											else
											{
												addCommand( i, 10, s_standbyPoints[ celeScore ][ 2 ], s_standbyPoints[ celeScore ][ 3 ], -1 );
												addCommand( i, 13, -1, -1, -1 );
											}
											break;
										case 5:
											addCommand( i, 1, s_standbyPoints[ celeScore ][ 2 ], s_standbyPoints[ celeScore ][ 3 ], -1 );
											break;
										case 10000:
											if( decide != 2 )
												addCommand( i, 4, -1, -1, Device.random( 0, 13312 ) );
											else
											{
												addCommand( i, 11, -1, -1, -1 );
												addCommand( i, 13, -1, -1, -1 );
											}
											break;
										default:
											break;
									}
								}
								else if( haveNew )
								{
									deleteAllCommand( i );

									if( !m_rcvUseNewPointingSystem )
									{
										if( m_state == -1 && m.m_isBallReceiver && CPlayer.s_ballFastOwner == null && CPlayer.s_ballLastOwner != null
												&& ( m.m_starAbility & ( 1 << 5 ) ) == 0
												&& ( Actor.s_ball_state == 0 || CPlayer.s_ballLastOwner.m_Number == 0 ) )
										{
											// The reaction delay is halved by the shift. It
											// applies only to a waiting receiver without the star
											// ability bit 5.
											addCommand( i, 12, -1, -1, m.m_reaction >> 1 );
										}

										addCommand( i, 1, m.m_destX, m.m_destY, -1 );
									}
									else
									{
										// 转向球的跑位点
										int newDir = CPlayer.dirTo( m_rcvBallGoAndKickX - m.m_posX, m_rcvBallGoAndKickY - m.m_posY );
										// 目标和当前方向一致时，不用加命令
										if( CPlayer.dirDifference( m.m_currDir, newDir ) != 0 )
											addCommand( i, 6, -1, -1, newDir );
									}
								}
								else if( m_rcvUseNewPointingSystem && m_commandIndex[ i ] == 0 )
								{
									int dest = -1;
									// The normal speed is tried first. Only if that is too slow is
									// m_speedFast used, with dest set to 0 for the run command.
									int runFrames = CPlayer.getRunFrames( m.m_speed, m.m_posX, m.m_posY, m_rcvGoAndKickX, m_rcvGoAndKickY ) + m_rcvAddedKeyFrame;
									if( runFrames > m_rcvFitFrameOff )
									{
										runFrames = CPlayer.getRunFrames( m.m_speedFast, m.m_posX, m.m_posY, m_rcvGoAndKickX, m_rcvGoAndKickY ) + m_rcvAddedKeyFrame;
										dest = 0;
									}

									// A run that fits in fewer frames than remain waits one frame
									// and is re-evaluated on the next call. An exact match runs to
									// the receive point. A longer run drops the new pointing
									// system and chases the ball's landing point instead.
									if( runFrames < m_rcvFitFrameOff )
									{
										// 时间还有富余，先等一帧
										m_rcvFitFrameOff--;
										// Writing -1 into player i's first command slot and
										// setting the count to 1 queues a single placeholder
										// command. The receiver idles this frame while
										// m_rcvFitFrameOff counts down toward the run time. Each
										// player owns 16 slots starting at i << 4, which is why
										// m_commandList holds 11 * 16 = 176 entries.
										m_commandList[ ( i << 4 ) ] = -1;
										m_commandIndex[ i ] = 1;
									}
									else
									{
										deleteAllCommand( i );

										if( runFrames == m_rcvFitFrameOff )
										{
											// 刚好
											addCommand( i, 1, m_rcvGoAndKickX, m_rcvGoAndKickY, dest );
										}
										else
										{
											// 来不及，直接去球的落点
											addCommand( i, 1, Actor.s_football.m_destX, Actor.s_football.m_destY, 1 );
											m_rcvUseNewPointingSystem = false;
											m_specialDirectType = 0;
										}

										// s_teams[1 - m_ID] assumes team IDs are 0 and 1.
										if( m_ID == s_rcvUseNewPointingSystemTeamID && s_teams[ 1 - m_ID ].isPointInMyFBZ( m.m_posX, m.m_posY ) )
										{
											addCommand( i, 11, -1, -1, -1 );
										}
										else
										{
											int passMode = 0;
											// passMode 3 is used when the ball was last touched by
											// the other team.
											if( CPlayer.s_ballLastOwner != null && CPlayer.s_ballLastOwner.m_myTeam.m_ID != m_ID )
											{
												passMode = 3;
											}

											m.selectPassPoint( m_leftSide ? 2 : 6, passMode );
											addCommand( i, 10, CPlayer.s_passPointX, CPlayer.s_passPointY, -1 );
										}
										addCommand( i, 13, -1, -1, -1 );
									}
								}
								else if( m_rcvUseNewPointingSystem )
								{
									m_rcvFitFrameOff--;
								}
								else
								{
									// 球还在飞行时不改变路线
									if( CPlayer.s_ballFastOwner != m && ( CPlayer.s_ballFastOwner == null || CPlayer.s_ballFastOwner.m_myTeam.m_ID == m_ID )
											&& ( Actor.s_football.m_vX != 0 || Actor.s_football.m_vY != 0 ) && !Actor.s_ballDestReached )
										break;

									deleteAllCommand( i );
									addCommand( i, 1, Actor.s_football.m_posX, Actor.s_football.m_posY, 1 );
								}
							}
							break;

						case 5:
							{
								// A ball carrier picks a new action only with an empty queue, or
								// when its single queued command is a finished type-1 move.
								if( m_type == 0 || m_commandIndex[ i ] != 0 && ( m_commandIndex[ i ] != 1 || m_commandList[ ( i << 4 ) ] != 1 || !m.haveCommandFinished() ) )
									break;

								int celeScore = decide( m );

								// A type-5 action chosen while still short of the offside line
								// lowers m_dribbleScore by one each time. The score is first
								// capped to 5 if it was higher. Any other action resets it to 5,
								// and action 1 then adds one.
								if( s_standbyPoints[ celeScore ][ 0 ] == 5 && PosToGrid( m.m_posX ) < m_offsideGridX - 1 )
								{
									if( m_dribbleScore > 5 )
										m_dribbleScore = 5;
									else
										m_dribbleScore--;
								}
								else
								{
									m_dribbleScore = 5;
								}

								if( s_standbyPoints[ celeScore ][ 0 ] == 1 )
									m_dribbleScore++;

								switch( s_standbyPoints[ celeScore ][ 0 ] )
								{
									case 1:
										addCommand( i, 12, -1, -1, 5 );
										break;
									case 3:
										addCommand( i, 3, s_standbyPoints[ celeScore ][ 2 ], s_standbyPoints[ celeScore ][ 3 ], -1 );
										break;
									case 4:
										addCommand( i, 2, s_standbyPoints[ celeScore ][ 2 ], s_standbyPoints[ celeScore ][ 3 ], -1 );
										break;
									case 5:
										if( m_feintStyle != -1 && ( m.m_currState == 1 || m.m_currState == 0 ) )
										{
											addCommand( i, 6, -1, -1, CPlayer.dirTo( s_standbyPoints[ celeScore ][ 2 ] - m.m_posX, s_standbyPoints[ celeScore ][ 3 ] - m.m_posY ) );
											addCommand( i, 5, -1, -1, m_feintStyle );
										}
										else
											addCommand( i, 1, s_standbyPoints[ celeScore ][ 2 ], s_standbyPoints[ celeScore ][ 3 ], -1 ); // 走位
										break;
									case 10000:
										addCommand( i, 4, -1, -1, Device.random( 0, 13312 ) );
										break;
									default:
										break;
								}
							}
							break;

						case 7:
							{
								if( s_matchState != 0 || m_state == -1 && tryToDefend( i ) )
									break;

								if( haveNew )
								{
									deleteAllCommand( i );
									m_pressTime = 0;
								}
								else
								{
									m_pressTime++;
								}

								// Shifting right by 8 changes the scale, so 100 here corresponds
								// to 25600 in raw position units.
								int distToBall = m.m_disToBall >> 8;

								// Pressing rebuilds the queue every frame, so any commands left
								// over are cleared first.
								if( m_commandIndex[ i ] != 0 )
								{
									deleteAllCommand( i );
								}

								if( distToBall > 100 )
								{
									getMarkPos( destObj.m_Number, 1 );
									addCommand( i, 1, s_markX, s_markY, -1 );
									addCommand( i, 6, -1, -1, -1 );
									break;
								}

								if( m.m_idea != 0 && ( destObj.m_vX != 0 || destObj.m_vY != 0 ) )
								{
									// 跟随持球者
									m.tracePlayerBegin( destObj.m_Number );
								}
								else
								{
									getMarkPos( destObj.m_Number, 0 );
									addCommand( i, 1, s_markX, s_markY, 1 );
								}

								// Entering our zone resets the press counter. A ball carrier in
								// state 4 is blocked when within 7680 and chased with a tackle
								// otherwise.
								if( isPointInMyFBZ( destObj.m_posX, destObj.m_posY ) )
								{
									m_pressTime = 0;
									if( destObj.m_currState == 4 )
									{
										if( m.m_disToBall <= 7680 )
										{
											deleteAllCommand( i );
											addCommand( i, 6, -1, -1, -1 );
											addCommand( i, 8, -1, -1, -1 );
										}
										else
											gotoTackle( i );
									}
								}
							}
							break;

						case 8:
							if( m_state == -1 && tryToDefend( i ) || destObj == null && CPlayer.s_oneTwoPlayer[ 1 - m_ID ] == null )
								break;

							if( haveNew )
							{
								deleteAllCommand( i );
								addCommand( i, 1, m.m_destX, m.m_destY, -1 );
								addCommand( i, 6, -1, -1, -1 );
							}
							else if( m_commandIndex[ i ] == 0 )
							{
								if( destObj != null && m.m_markID == destObj.m_Number )
								{
									if( PosToGrid( destObj.m_posX ) < -5 )
									{
										getMarkPos( m.m_markID, 0 );
									}
									else
									{
										getMarkPos( m.m_markID, 1 );
									}
								}
								else
								{
									// An opponent inside the box line (grid x ≤ -11) and near the
									// centre (|grid y| < 5) is marked with mode 1. Everywhere else
									// mode 2 is used.
									if( PosToGrid( m_opTeam.m_players[ m.m_markID ].m_posX ) <= -11 // 禁区线
											&& Math.abs( PosToGrid( m_opTeam.m_players[ m.m_markID ].m_posY ) ) < 5 )
									{
										getMarkPos( m.m_markID, 1 );
									}
									else
									{
										getMarkPos( m.m_markID, 2 );
									}
								}
								addCommand( i, 1, s_markX, s_markY, destObj == CPlayer.s_ballFastOwner ? 1 : -1 );
								addCommand( i, 6, -1, -1, -1 );
							}
							break;

						case 9:
							if( haveNew )
							{
								deleteAllCommand( i );
							}
							break;

						case 11:
							if( haveNew )
							{
								deleteAllCommand( i );
								addCommand( i, 6, -1, -1, -1 );
							}
							break;

						case 12:
							if( haveNew )
							{
								deleteAllCommand( i );
								addCommand( i, 12, -1, -1, Device.random( 15, 25 ) );
								addCommand( i, 1, m.m_destX, m.m_destY, -1 );
							}
							break;

						case 13:
							if( haveNew )
							{
								deleteAllCommand( i );
								CPlayer opp = m_opTeam.m_players[ m.m_coachSetMarkID ];
								// The marker stands 6144 behind the opponent. Adding 4 and masking
								// with & 7 reverses the direction, for example 6 becomes 2.
								CPlayer.parseVector( 6144, ( opp.m_currDir + 4 ) & 7 );
								addCommand( i, 1, opp.m_posX + CPlayer.s_vectorX, opp.m_posY + CPlayer.s_vectorY, 0 );
								addCommand( i, 6, -1, -1, m.m_dirToBall );
							}
							else if( m_commandIndex[ i ] == 0 )
							{
								CPlayer opp = m_opTeam.m_players[ m.m_coachSetMarkID ];
								// The opponent's targets are saved before selectGoodSpace can
								// overwrite them. They are compared afterwards to decide whether
								// that player must re-plan.
								int backupGridX = opp.m_coachSetDestGridX;
								int backupGridY = opp.m_coachSetDestGridY;
								int backupDestX = opp.m_destX;
								int backupDestY = opp.m_destY;
								m_opTeam.selectGoodSpace( opp.m_Number, opp.m_destGridX, opp.m_destGridY, false );
								// 选位后目标格子变了，或实际目标点偏移过大，通知对方重设目标
								if( opp.m_coachSetDestGridX != backupGridX || opp.m_coachSetDestGridY != backupGridY )
								{
									m_opTeam.m_haveNewOrder[ opp.m_Number ] = true;
								}
								else
								{
									// With an unchanged grid, the opponent's target is snapped to
									// the grid centre. A re-plan is flagged only when the old
									// target lay more than 7680 from it.
									opp.m_destX = GridToPos( backupGridX );
									opp.m_destY = GridToPos( backupGridY );

									int destOffset = Device.fastDistance( backupDestX - opp.m_destX, backupDestY - opp.m_destY );
									if( destOffset > 7680 )
										m_opTeam.m_haveNewOrder[ opp.m_Number ] = true;
								}
								// The marker repositions only when it has drifted more than 3840
								// from the opponent.
								if( Device.fastDistance( m.m_posX - opp.m_posX, m.m_posY - opp.m_posY ) > 3840 )
								{
									CPlayer.parseVector( 6144, ( opp.m_currDir + 4 ) & 7 );
									addCommand( i, 1, opp.m_posX + CPlayer.s_vectorX, opp.m_posY + CPlayer.s_vectorY, 0 );
									addCommand( i, 6, -1, -1, m.m_dirToBall );
								}
							}
							break;

						case 19:
							if( haveNew )
							{
								deleteAllCommand( i );
								addCommand( i, 6, -1, -1, -1 );
							}
							m.wait( 0 );
							break;

						case 20:
							if( haveNew )
							{
								deleteAllCommand( i );

								// A player past either end line at ±135168 first steps back onto
								// it. Otherwise it pauses 10 to 20 frames.
								if( m.m_posX > 135168 )
									addCommand( i, 1, 135168, m.m_posY, 0 );
								else if( m.m_posX < -135168 )
									addCommand( i, 1, -135168, m.m_posY, 0 );
								else
									addCommand( i, 12, -1, -1, Device.random( 10, 20 ) );

								// A target within 160 of the centre line in shifted units is moved
								// to grid row 8 or -8, chosen at random.
								if( Math.abs( m.m_destY >> 8 ) < 160 )
								{
									// 防止目标点太靠近中线
									m.m_destY = GridToPosRandom( Device.random( 0, 1 ) == 0 ? 8 : -8 );
								}

								if( m_emotionRun == 5 )
								{
									addCommand( i, 200, m.m_destX, m.m_destY, 1 );
								}
								else if( m_emotionRun == 0 )
								{
									addCommand( i, 1, m.m_destX, m.m_destY, 1 );
								}
								else
								{
									addCommand( i, 1, m.m_destX, m.m_destY, 1 );
									if( m_emotionRun == 1 )
										addCommand( i, 200, -1, -1, 3 );
									else if( m_emotionRun == 2 )
										addCommand( i, 200, -1, -1, 4 );
								}
								if( i == 0 && m.m_currState == 8 )
								{
									m.m_nextState = m.m_currState = 11;
								}
							}
							else if( m_commandIndex[ i ] == 0 && m_emotionCount > 0 )
							{
								if( m_emotionRun == 3 )
								{
									addCommand( i, 200, -1, -1, 12 );
								}
								else if( m_emotionRun == 4 )
								{
									addCommand( i, 200, -1, -1, 13 );
								}

								m_emotionCount--;
							}
							else if( m_commandIndex[ i ] == 0 && m_emotionCount == 0 )
							{
								// 每队只触发一次庆祝闪光
								if( Device.s_CelebrateFlashFrameInfo == 0 && ( Device.s_haveFlashFrameInfo & ( 1 << m_ID ) ) == 0 )
								{
									Device.s_haveFlashFrameInfo |= ( 1 << m_ID );
									Device.s_CelebrateFlashFrameInfo = (byte)( 1 << m_ID );
								}
								addCommand( i, 200, -1, -1, m_emotionMode );

								if( m_emotionMode == 14 )
								{
									m.m_nextDir = CPlayer.dirTo( m_emotionFacePointX - m.m_posX, m_emotionFacePointY - m.m_posY );
								}

								// In match state 9 the facing toward the coach overrides the
								// mode-14 facing set just above.
								if( s_matchState == 9 )
								{
									m.m_nextDir = CPlayer.dirTo( Actor.s_coach.m_posX - m.m_posX, Actor.s_coach.m_posY - m.m_posY );
								}
							}
							break;

						case 21:
							if( haveNew )
							{
								deleteAllCommand( i );
								if( m.m_posX > 135168 )
									addCommand( i, 1, 135168, m.m_posY, 0 );
								else if( m.m_posX < -135168 )
									addCommand( i, 1, -135168, m.m_posY, 0 );
								else
									addCommand( i, 12, -1, -1, Device.random( 10, 20 ) );
								addCommand( i, 1, m.m_destX, m.m_destY, -1 );

								if( m_emotionRun == 1 )
									addCommand( i, 200, -1, -1, 3 );
								else if( m_emotionRun == 2 )
									addCommand( i, 200, -1, -1, 4 );
							}
							else if( m_commandIndex[ i ] == 0 )
							{
								if( CPlayer.s_ballLastOwner != null && CPlayer.s_ballLastOwner.m_myTeam.m_ID == m_ID )
								{
									if( m_emotionMode == 14 )
										m.m_nextDir = CPlayer.dirTo( m_emotionFacePointX - m.m_posX, m_emotionFacePointY - m.m_posY );
									else
										m.m_nextDir = CPlayer.dirTo( CPlayer.s_ballLastOwner.m_posX - m.m_posX, CPlayer.s_ballLastOwner.m_posY - m.m_posY );
								}

								// Modes 17 and match state 9 both play animation 2 facing the
								// coach. Mode 16 also plays 2, but keeps the earlier facing.
								if( m_emotionMode != 17 && s_matchState != 9 )
								{
									if( m_emotionMode == 16 )
										addCommand( i, 200, -1, -1, 2 );
									else
										addCommand( i, 200, -1, -1, m_emotionMode );
								}
								else
								{
									addCommand( i, 200, -1, -1, 2 );
									m.m_nextDir = CPlayer.dirTo( Actor.s_coach.m_posX - m.m_posX, Actor.s_coach.m_posY - m.m_posY );
								}
							}
							break;

						case 22:
							if( haveNew )
							{
								deleteAllCommand( i );
								if( s_period == 1 )
									addCommand( i, 6, -1, -1, CPlayer.dirTo( Actor.s_referee.m_posX - m.m_posX, Actor.s_referee.m_posY - m.m_posY ) );
								else
									addCommand( i, 12, -1, -1, Device.random( 15, 35 ) );

								int rnd = Device.random( 0, 9 );
								if( rnd < 5 )
									addCommand( i, 200, -1, -1, 5 );
								else
									addCommand( i, 200, -1, -1, 6 );

								if( s_matchState == 1 )
								{
									if( i == 0 )
									{
										if( getGuardPos() )
										{
											addCommand( i, 1, m.m_destX, m.m_destY, -1 );
										}
									}
									else
									{
										addCommand( i, 1, GridToPos( m.m_defendGridX ), m.m_posY, -1 );
									}
								}
							}
							break;

						case 24:
							if( haveNew )
							{
								deleteAllCommand( i );

								addCommand( i, 12, -1, -1, Device.random( 15, 45 ) );
								if( Device.canEndMatch() )
								{
									if( m_goals > m_opTeam.m_goals )
									{
										if( Device.s_whichHalf == 5 )
											addCommand( i, 200, -1, -1, 3 );
										else
											addCommand( i, 200, -1, -1, 2 );
									}
									else if( m_goals < m_opTeam.m_goals )
									{
										// 垂头丧气
										if( Device.random( 0, 1 ) == 0 )
											addCommand( i, 200, -1, -1, 6 );
										else
											addCommand( i, 200, -1, -1, 5 );
									}
								}
								// The losing side always queues animation 19 toward (0, -86016),
								// whether or not the match can end.
								if( m_goals < m_opTeam.m_goals )
								{
									addCommand( i, 200, 0, -86016, 19 );
								}
								else
								{
									addCommand( i, 1, m.m_destX, m.m_destY, -1 );
								}
							}
							break;

						case 26:
							if( haveNew )
							{
								deleteAllCommand( i );
								addCommand( i, 200, -1, -1, 11 );
							}
							break;

						case 28:
						case 29:
							{
								deleteAllCommand( i );
								int emotionArg;
								int initPosX;
								if( m.m_tacState == 28 )
								{
									// Only state 28 picks its argument by side, using 6 for the
									// left team and 2 otherwise. It also uses the player's initial
									// x. State 29 uses a fixed x of -91136.
									emotionArg = m_ID == s_leftTeamID ? 6 : 2;
									initPosX = getPlayerInitalPosX( m );
								}
								else
								{
									emotionArg = 0;
									initPosX = -91136;
								}
								addCommand( i, 200, emotionArg, initPosX, 19 );
							}
							break;

						case 30:
							// This state rebuilds its queue on every call, with no haveNew check.
							deleteAllCommand( i );
							m.m_destReached = false;
							addCommand( i, 200, -7680, -91136, 20 );
							addCommand( i, 200, -1, -1, 5 );
							break;

						case 31:
							if( haveNew )
							{
								deleteAllCommand( i );
								addCommand( i, 12, -1, -1, 3 );
								addCommand( i, 200, -1, -1, 2 );
								addCommand( i, 1, 0, 0, -1 );
							}
							break;

						case 32:
							if( haveNew )
							{
								deleteAllCommand( i );
								addCommand( i, 12, -1, -1, 3 );
								if( Device.random( 0, 9 ) < 5 )
									addCommand( i, 200, -1, -1, 5 );
								else
									addCommand( i, 200, -1, -1, 6 );
							}
							break;

						default:
							break;
					}
				}
			}
		}
	}
    //////////////////////////////// 实例字段 /////////////////////////////////

    /**
     * 判断球员现在能否执行新指令
     *
     * @param index 球员序号
     * @return 能否执行
     */
    private boolean canDoNewOrderNow(int index) {
        // Checks run in order: the countdown, then the waiting flag, then the geometry. An early
        // false skips the later checks.
        CPlayer player = m_players[index];
        if (m_respondNewOrderTime[index] != 0) {
            m_respondNewOrderTime[index]--;
            return false;
        }
        // While waiting, only ticks that are multiples of 20 are refused. Any other tick clears
        // the flag and runs the geometry check again.
        if (waitToDoNewOrder[index] && Device.s_tickCounter % 20L == 0L) {
            return false;
        }
        waitToDoNewOrder[index] = false;
        // Distances are fixed point with 8 fractional bits, so ">> 8 <= 96" means within 96 whole
        // units.
        int distToBallDest = Device.fastDistance(Actor.s_football.m_destX - player.m_posX,
                Actor.s_football.m_destY - player.m_posY);
        //球员离球或球的落点较近时
        if (distToBallDest >> 8 <= 96 || player.m_disToBall >> 8 <= 96) {
            int playerGridX = PosToGrid(player.m_posX);
            int ballGridX = PosToGrid(Actor.s_football.m_posX);
            int destX = GridToPos(player.m_coachSetDestGridX);
            int destY = GridToPos(player.m_coachSetDestGridY);
            int destDir = convertDir(CPlayer.dirTo(destX - player.m_posX, destY - player.m_posY));
            //目标点在身后,且球在球员前方或在球员与目标点之间
            if ((m_state == 1 && destDir <= 7 && destDir >= 5
                    || m_state == -1 && destDir <= 3 && destDir >= 1) && (m_state == 1 && playerGridX < ballGridX
                    || m_state == -1 && playerGridX > ballGridX || Device.isPointBetweenTwoPoints(Actor.s_football.m_posX,
                    Actor.s_football.m_posY, player.m_posX, player.m_posY, destX, destY))) {
                // The order is held back when turning to the target would mean running away from
                // the ball, either past it or back through it.
                waitToDoNewOrder[index] = true;
                return false;
            }
            int dirDifference = CPlayer.dirDifference(convertDir(player.m_currDir), destDir);
            // A player that already has a command waits if the target is two or more direction
            // steps from the way he faces.
            if (m_commandIndex[index] != 0 && (dirDifference >= 2 || dirDifference <= -2)) {
                waitToDoNewOrder[index] = true;
                return false;
            }
        }
        return true;
    }

    /**
     * 决定接下来该做什么
     *
     * @param player 持球球员
     * @return 决策序号
     */
    public final int decide(CPlayer player){
        //把接下来的跑位坐标点设置为0
        for (int row = 0; row < 5; row++) {
            // Each row of s_standbyPoints is [type tag, score, x, y]. Rows 0 to 4 are dribble (tag
            // 5), short pass (4), long pass (3), shoot (10000) and the last option (0). decide()
            // returns a row index.
            for (int column = 0; column < 4; column++) {
                //存储标识+分数+x坐标+y坐标
                s_standbyPoints[row][column] = 0;
            }
        }
        //清空带球、短传、长传的候选点
        for (int value = 0; value < 3; value++) {
            for (int length = 0; length < 10; length++) {
                dribblePoint[length][value] = 0;
            }
            for (int length = 0; length < 8; length++) {
                shortPassPoint[length][value] = 0;
            }
            for (int length = 0; length < 5; length++) {
                longPassPoint[length][value] = 0;
            }
        }
        //如果我不是二过一的人
        if (CPlayer.s_oneTwoPlayer[m_ID] != null && CPlayer.s_oneTwoPlayer[m_ID] != player &&
                //且二过一的球员没有越位
                s_teams[m_ID].m_offsideGridX -
                        Math.abs(PosToGrid(CPlayer.s_oneTwoPlayer[m_ID].m_posX)) > 0) {
            // A pending one-two ends the decision at once with a short pass to that teammate's
            // current position. No scoring takes place.
            s_standbyPoints[1][0] = 4;//短传
            s_standbyPoints[1][2] = CPlayer.s_oneTwoPlayer[m_ID].m_posX;//设置传球位置x
            s_standbyPoints[1][3] = CPlayer.s_oneTwoPlayer[m_ID].m_posY;//设置传球位置y
            return 1;
        }
        //刷新网格数据
        if (!s_refreshTime) {
            // This resets the grid to its base data before the on-court opponents are marked
            // again.
            System.arraycopy(Device.s_array0_byte, 0, s_valueOfGrid, 0, 693);
            int oppositeTeamID = 1 - m_ID;
            //遍历所有在场上的敌方球员
            for (int i = 0; i < 11; i++) {
                final CPlayer easyShootPlayer = m_opTeam.m_players[i];
                final Actor actor = easyShootPlayer;
                if (easyShootPlayer.m_court == 0) {
                    //把敌方球员所在的网格点设置为1和另一方球队的id
                    setGridValue(PosToGrid(actor.m_posX), PosToGrid(actor.m_posY), 1,
                            oppositeTeamID + 1);
                }
            }
        }
        s_nAvoidPlayer = 0;
        final boolean[] avoidDir = new boolean[8];
        final boolean[] avoidDir1 = new boolean[8];
        // All distances in this loop are in whole units, already shifted by 8.
        int nAvoid = 0,//近处且在我朝向上的敌方球员数量
                disDirObs = 0,//距离64内且不在我朝向上的敌方球员数量
                nAvoidNear = 0,//距离64内的敌方球员数量
                nAvoid192 = 0,//近处的敌方球员数量
                nAvoidNearObs = 0;//距离64内且在我朝向上,挡在我身前
        //遍历所有敌方球员
        for (int i = 0; i < 11; i++) {
            CPlayer easyShootPlayer = m_opTeam.m_players[i];
            Actor actor = easyShootPlayer;
            //不在场上的球员跳过
            if (easyShootPlayer.m_court != 0) {
                continue;
            }
            int dist = Device.fastDistance(actor.m_posX - player.m_posX,
                    actor.m_posY - player.m_posY) >> 8;
            //计算此刻的相对方向
            avoidPlayerData[s_nAvoidPlayer << 1] =
                    convertDir(CPlayer.dirTo(actor.m_posX - player.m_posX,
                            actor.m_posY - player.m_posY));
            avoidPlayerData[(s_nAvoidPlayer << 1) + 1] = dist;//当前距离
            if (dist < 128) {
                //记录该方向有球员
                avoidDir[avoidPlayerData[s_nAvoidPlayer << 1]] = true;
                if (dist < 192) {
                    nAvoid192++;//记录该范围内球员个数
                    int dirDifference;
                    //计算对方球员方向与我的朝向是否接近
                    if ((dirDifference = CPlayer.dirDifference(avoidPlayerData[s_nAvoidPlayer << 1],
                            convertDir(player.m_currDir))) < 2 &&
                            dirDifference > -2) {
                        nAvoid++;
                    }
                }
                if (dist < 64) {
                    nAvoidNear++;
                    avoidDir1[avoidPlayerData[s_nAvoidPlayer << 1]] = true;
                    int scheDir;
                    if ((scheDir = CPlayer.dirDifference(avoidPlayerData[s_nAvoidPlayer << 1],
                            convertDir(player.m_currDir))) > 2 || scheDir < -2) {
                        disDirObs++;
                    }
                    //对方球员就在我的朝向上且距离很近
                    if (scheDir < 2 && scheDir > -2) {
                        nAvoidNearObs++;
                    }
                }
            }
            // This counts every on-court opponent, whatever the distance, so the index pairs stay
            // dense.
            s_nAvoidPlayer++;
        }
        //朝向对方球门的方向
        int noObstacleDir = convertDir(CPlayer.dirTo(((1 - m_ID == s_leftTeamID ? -520 : 520) <<
                8) - player.m_posX, -player.m_posY));
        m_inOpForbidden = isInOpForbidden(player.m_posX, player.m_posY);// 在对方禁区
        // Once set, dribbling stays favoured on later calls. It is always cancelled in either
        // corner.
        m_dribbleTime = m_lastDecision == 4 ||// 上次做带球决策
                (Math.abs(player.m_gridY) > 5 && Math.abs(player.m_gridY) < 8 ||
                        player.m_role == 3 &&
                                player.m_gridX >= 8 ||
                        player.m_role == 2 &&
                                player.m_gridX >= 0);
        m_dangerArea = player.m_gridX < -4;
        m_inTopCorner = player.m_gridY < -5 && player.m_gridX > 4;// 上角
        m_inBottomCorner = player.m_gridY > 5 && player.m_gridX > 4;// 下角
        m_dribbleTime = m_dribbleTime && !m_inTopCorner && !m_inBottomCorner;
        m_feintStyle = -1;
        //<editor-fold desc="寻找带球可执行位置">
        final int[] numArr = new int[8];
        //安排方向的尝试顺序
        for (int curDir = 0; curDir < 8; curDir++) {
            // Try order: direction 2 first, then 1 and 3 in random order, then 0 and 4, then 5 and
            // 7, and 6 last.
            if (curDir == 0) {
                numArr[curDir] = 2;
                continue;
            }
            if (curDir == 1) {//在角落时偏向远离边线的一侧
                // The chance of trying 1 before 3 is 20% in the top corner, 90% in the bottom
                // corner and 60% elsewhere.
                numArr[curDir] = Device.random(0, 9) >=
                        (m_inTopCorner ? 8 : m_inBottomCorner ? 1 : 4) ?
                        1 : 3;
                continue;
            }
            //第三个取第二个的另一侧
            if (curDir == 2) {
                numArr[curDir] = numArr[curDir - 1] == 1 ? 3 : 1;
                continue;
            }
            if (curDir == 3) {
                numArr[curDir] = Device.random(0, 9) >=
                        (m_inTopCorner ? 8 : m_inBottomCorner ? 1 : 4) ?
                        0 : 4;
                continue;
            }
            if (curDir == 4) {
                numArr[curDir] = numArr[curDir - 1] == 0 ? 4 : 0;
                continue;
            }
            if (curDir == 5) {
                numArr[curDir] = Device.random(0, 1) == 0 ? 5 : 7;
                continue;
            }
            if (curDir == 6) {
                numArr[curDir] = numArr[curDir - 1] == 5 ? 7 : 5;
                continue;
            }
            if (curDir == 7) {
                numArr[curDir] = 6;
            }
        }
        //按顺序找第一个可带球的点
        for (int index = 0; index < 8; index++) {
            // Players with star ability bit 0x10 may still try a direction that has an opponent
            // within 128.
            if (avoidDir[numArr[index]] && (player.m_starAbility & 0x10) == 0) {
                continue;
            }
            // The target lies two grid cells away in the chosen direction.
            int x_col_grids = (DIR_TRANSFORM[numArr[index] + 2]) << 1;//网格列偏移
            int y_row_grids = DIR_TRANSFORM[numArr[index] + 0] << 1;//网格行偏移
            //计算带球网格坐标
            int dribbleX = PosToGrid(player.m_posX) + x_col_grids;
            int dribbleY = PosToGrid(player.m_posY) + y_row_grids;
            //再把网格坐标转换回位置
            dribblePoint[0][0] = GridToPos(dribbleX);
            dribblePoint[0][1] = GridToPos(dribbleY);
            dribblePoint[0][2] = 1;
            // The grid limits are ±15 columns and ±9 rows.
            if (dribbleX > 15 || dribbleY > 9 || dribbleX < -15 || dribbleY < -9) {
                dribblePoint[0][2] = -1;// 边界
                continue;
            }
            if (m_inOpForbidden && nAvoid192 > 0) {
                dribblePoint[0][2] = -1;// 禁区内附近有人,不带球
            }
            if ((player.m_starAbility & 0x10) != 0) {// 灵活走法
                if (((numArr[index] > 0 &&
                        numArr[index] < 6 &&
                        //相邻方向还有空间
                        !avoidDir1[numArr[index] - 1]) ||
                        ((numArr[index] == 0 || numArr[index] > 5) &&
                                !avoidDir1[(numArr[index] + 9) % 8]) ||
                        Device.random(0, 1) == 0) && nAvoidNearObs > 0) {
                    m_feintStyle = Device.random(0, 1) == 0 ? 0 : 3;
                    // A score of 100 marks a feint. This exempts the point from the 64-unit
                    // opponent check below.
                    dribblePoint[0][2] = 100;
                } else if (!avoidDir1[numArr[index]] && nAvoidNearObs > 0) {//球员前进方向是空的
                    m_feintStyle = 1;
                    dribblePoint[0][2] = 100;
                } else if (avoidDir[numArr[index]]) {
                    dribblePoint[0][2] = -1;
                    continue;
                }
            }
            for (int i = 1; i < 11; i++) {//筛选对方球员
                final CPlayer easyShootPlayer = m_opTeam.m_players[i];
                final Actor actor = easyShootPlayer;
                if (easyShootPlayer.m_court != 0) {
                    continue;
                }
                int dis = Device.fastDistance(actor.m_posX -
                        dribblePoint[0][0], actor.m_posY - dribblePoint[0][1]) >> 8;
                //半径64内有球员 且 不是虚晃过人
                if (dis < 64 && dribblePoint[0][2] != 100) {
                    dribblePoint[0][2] = -1;// 不可带球
                    break;
                }
            }
            if (dribblePoint[0][2] == -1) {
                continue;
            }
            break;
        }
        s_standbyPoints[0][0] = 5;
        // Roles 1 and 0 can lose dribbling entirely in the checks that follow.
        s_standbyPoints[0][1] = choosePoint(player, dribblePoint, 1, 5);
        if (player.m_role == 1 &&
                (nAvoid192 != 0 || Math.abs(player.m_posX) > 45056) ||
                player.m_role == 0) {
            s_standbyPoints[0][1] = 0;
        }
        s_standbyPoints[0][2] = s_standbyPointX;
        s_standbyPoints[0][3] = s_standbyPointY;
        if (s_standbyPoints[0][1] != 0) {
            m_needFastDribble = disDirObs > 0 && nAvoidNearObs == 0 ||
                    nAvoidNear == 0 && nAvoid == 0;
        }
        if (player.m_controlBallType) {
            // Good ball control multiplies the score by 1.5 with integer truncation, so 20 becomes
            // 30.
            s_standbyPoints[0][1] = s_standbyPoints[0][1] * 3 >> 1;
        }
        //到上面为止带球决策完成,s_standbyPoints里存储对应指令的分数
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="找短传球位置">
        int index = 0;
        // index always equals dir here, so all 8 rows are written, including rejected ones.
        for (int dir = 0; dir < 8; dir++) {
            if (!player.selectPassPoint(dir, 0)) {//该方向没有可短传的点
                shortPassPoint[index][2] = -1;
            }
            //传球点越位
            else if (PosToGrid(CPlayer.s_passPointX) >= m_offsideGridX + 1) {
                shortPassPoint[index][2] = -1;
            }
            //我已接近越位线,只保留部分方向
            else if (PosToGrid(player.m_posX) >= m_offsideGridX - 1 &&
                    (convertDir(dir) > 3 || convertDir(dir) < 1)) {
                shortPassPoint[index][2] = -1;
            }
            //回传的限制
            else if (convertDir(dir) > 4 && (player.m_gridX < 0 || player.m_gridX >= 8 ||
                    Device.fastDistance(CPlayer.s_passPointX - player.m_posX,
                            CPlayer.s_passPointY - player.m_posY) > 80 * 1024)) {
                shortPassPoint[index][2] = -1;
            }
            //不在角落时,横向传球的距离不能太远
            else if (!m_inTopCorner && !m_inBottomCorner && (convertDir(dir) == 4 || convertDir(dir) == 0) &&
                    Device.fastDistance(player.m_posX - CPlayer.s_passPointX,
                            player.m_posY - CPlayer.s_passPointY) > 64 * 1024) {
                shortPassPoint[index][2] = -1;
            } else {
                shortPassPoint[index][0] = CPlayer.s_passPointX;
                shortPassPoint[index][1] = CPlayer.s_passPointY;
                shortPassPoint[index][2] = 1;
                shortPassPoint[index][3] = CPlayer.s_passPlayerNumber;
            }
            index++;
        }
        s_standbyPoints[1][0] = 4;
        s_standbyPoints[1][1] = choosePoint(player, shortPassPoint, 8, 4);
        if (s_standbyPoints[1][1] != -1) {
            // A score of -1 from choosePoint() is taken to mean no short pass.
            s_standbyPoints[0][1] = s_standbyPoints[0][1] >> 1;//能短传时,带球的分数减半
        }
        s_standbyPoints[1][2] = s_standbyPointX;
        s_standbyPoints[1][3] = s_standbyPointY;
        // selectPassPoint() in the long pass search overwrites CPlayer.s_passPlayerNumber. The
        // short pass receiver is saved here and restored when row 1 wins.
        int s_passPlayerNumber = CPlayer.s_passPlayerNumber;
        //</editor-fold>

        //<editor-fold desc="找长传球位置">
        index = 0;
        for (int dir = 0; dir < 8; dir++) {
            // Skipped directions do not advance index, so at most 5 rows are filled.
            if (convertDir(dir) > 4) {//只考虑向前和横向的方向
                continue;
            }
            if (m_dangerArea && convertDir(dir) == 2) {
                // In the danger area a long pass in direction 2 gets a large score without
                // checking a receiver. Its x and y are left at 0 from the reset.
                longPassPoint[index][2] = 1000;
            } else if (m_lastDecision == 2) {
                longPassPoint[index][2] = -1;
            } else if (!player.selectPassPoint(dir, 1)) {//长传拿到传球点失败
                longPassPoint[index][2] = -1;
            } else {
                int passDir;
                if ((passDir = convertDir(CPlayer.dirTo(
                        CPlayer.s_passPointX - player.m_posX,
                        CPlayer.s_passPointY - player.m_posY))) > 4) {
                    longPassPoint[index][2] = -1;
                }
                //横向传球时,传球点不能太靠边
                else if ((passDir == 0 || passDir == 4) &&
                        Math.abs(PosToGrid(CPlayer.s_passPointY)) > 7) {
                    longPassPoint[index][2] = -1;
                }
                //传球点越位
                else if (PosToGrid(CPlayer.s_passPointX) >= m_offsideGridX + 1) {
                    longPassPoint[index][2] = -1;
                } else {//记录传球的x,y坐标点
                    longPassPoint[index][0] = CPlayer.s_passPointX;
                    longPassPoint[index][1] = CPlayer.s_passPointY;
                    //传球路线上有敌方球员阻挡
                    if (haveEnemyBlockInLongPass(longPassPoint[index][0],
                            longPassPoint[index][1], 128) && !m_inTopCorner && !m_inBottomCorner) {
                        longPassPoint[index][2] = -1;
                    } else {
                        // Only directions within three steps of the goal direction get a positive
                        // score. The others keep 0.
                        if (CPlayer.dirIn3(noObstacleDir, dir)) {
                            longPassPoint[index][2] = 1;
                        }
                    }
                }
            }
            index++;
        }
        s_standbyPoints[2][0] = 3;
        s_standbyPoints[2][1] = choosePoint(player, longPassPoint, 5, 3);
        s_standbyPoints[2][2] = s_standbyPointX;
        s_standbyPoints[2][3] = s_standbyPointY;
        //</editor-fold>

        //<editor-fold desc="找射门位置">
        s_standbyPoints[3][0] = 10000;
        s_standbyPoints[3][1] = 0;
        if (
                (isInShootRange(player.m_posX, player.m_posY) &&
                        (disDirObs > 0 && nAvoidNearObs != 0 || nAvoidNear == 0 ||
                                (m_leftSide ? player.m_posX >= 121856 : player.m_posX <= -121856)) ||
                        //远射
                        player.m_longShotType && Math.abs(player.m_posX) > 512 * 64 &&
                                (m_leftSide ? Device.random(player.m_posX >> 8, 528) > 416 :
                                        Device.random(-528, player.m_posX >> 8) < -416)
                        || (player.m_starAbility & 4) != 0
                        && (m_leftSide ? player.m_posX > 0 : player.m_posX < 0) &&
                        Device.random(0, player.m_role == 3 ? 9 : 5) == 0 &&
                        (m_leftSide ? Device.random(player.m_posX >> 8, 528) > 416 :
                                Device.random(-528, player.m_posX >> 8) < -416)))
        {
            // Chosen shots start at 10000. The random drops below only apply away from the central
            // close range, or when the ball was gained 5 or fewer ticks ago.
            s_standbyPoints[3][1] = 10000;
            //计算当前角度可以射门的y坐标最大和最小范围
            player.calShootRange();
            if (player.m_posY < -32896 || player.m_posY > 32896 ||
                    (m_leftSide ? player.m_posX < 106752 : player.m_posX > -106752) ||
                    CPlayer.s_ballOwner != null && CPlayer.s_ctrWithBall <= 5
            ) {
                if (CPlayer.s_shootMinY < -48384 || CPlayer.s_shootMaxY > 48384) {
                    // This drops the shot with 95% probability. The next two bands drop it 90% and
                    // 80% of the time.
                    if (Device.random(0, 19) <= 18) {
                        s_standbyPoints[3][1] = 0;
                    }
                } else if (CPlayer.s_shootMinY < -17408 || CPlayer.s_shootMaxY > 17408) {
                    if (Device.random(0, 9) <= 8) {
                        s_standbyPoints[3][1] = 0;
                    }
                } else if (CPlayer.s_shootMinY < -9216 || CPlayer.s_shootMaxY > 9216) {
                    if (Device.random(0, 9) <= 7) {
                        if (player.m_gridY < -3 || player.m_gridY > 3 || player.m_gridX >= 13) {
                            s_standbyPoints[3][1] = 0;
                        } else if (Device.random(0, 9) <= 7 && (player.m_starAbility & 4) != 0) {
                            s_standbyPoints[3][1] = 0;
                        }
                    }
                }
            }
            //已经越过对方守门员时仍然射门
            if (s_standbyPoints[3][1] == 0) {
                if (m_leftSide) {
                    if (player.m_posX > player.m_opTeam.m_GK.m_posX) {
                        s_standbyPoints[3][1] = 10000;
                    }
                } else if (player.m_posX < player.m_opTeam.m_GK.m_posX) {
                    s_standbyPoints[3][1] = 10000;
                }
            }
        }
        //</editor-fold>
        s_standbyPoints[4][0] = 0;
        //当前朝向是向后
        if (convertDir(player.m_currDir) > 4) {
            s_standbyPoints[4][1] = 1;
        }
        //疲劳度越高,分数越高
        if (player.m_fatigue > 100) {
            s_standbyPoints[4][1] += 3;
        } else if (player.m_fatigue > 90) {
            s_standbyPoints[4][1] += 2;
        } else if (player.m_fatigue > 80) {
            s_standbyPoints[4][1]++;
        }
        int totalRate = 0;
        //随球员传球偏好和球队进攻类型调整评分
        for (int row = 0; row < 5; row++) {
            if (row == 2) {
                //m_realPassType越大长传分数越高
                s_standbyPoints[row][1] += s_standbyPoints[row][1] *
                        (player.m_realPassType - 6) / 7;
            } else if (row == 1) {
                //m_realPassType越大短传分数越低
                s_standbyPoints[row][1] += s_standbyPoints[row][1] *
                        (7 - player.m_realPassType) / 7;
            }
            // A row only gets the offence-type scaling when its target x is positive. At the
            // default m_offenceType of 7, a score under 7 gains nothing after truncation.
            if (s_standbyPoints[row][2] > 0) {
                if (Math.abs(s_standbyPoints[row][3]) < 5) {
                    s_standbyPoints[row][1] += s_standbyPoints[row][1] * (m_offenceType - 6) / 7;
                }
                else {
                    s_standbyPoints[row][1] += s_standbyPoints[row][1] * (7 - m_offenceType) / 7;
                }
            }
            // Negative scores, such as -1 for no short pass, are left out of totalRate.
            if (s_standbyPoints[row][1] > 0) {
                totalRate += s_standbyPoints[row][1];
            }
        }
        // With no positive score, the result is a long pass near the goal (gridX > 8) and the last
        // option elsewhere.
        if (totalRate == 0) {
            if (player.m_gridX > 8) {
                return 3;
            }
            return 4;
        }

        //<editor-fold desc="得分筛选">
        //按球员性格加倍对应指令的分数
        if (player.m_character == 1) {
            s_standbyPoints[0][1] <<= 1;
        } else if (player.m_character == 3) {
            s_standbyPoints[1][1] <<= 1;
        } else if (player.m_character == 2) {
            s_standbyPoints[2][1] <<= 1;
        }
        //获取threshold,有明显占优的指令时直接选它,否则随机
        int threshold = 0;
        for (int i = 0; i < 5; i++) {
            // Each row adds its score minus 1, including non-positive rows. A dominant row breaks
            // out of the loop with the running value. For scores 10, 0, 50, 0, 0 and total 60, the
            // threshold ends as 9 - 1 + 49 = 57. Row 0 then reaches only 10, and row 2 wins at 60.
            threshold += s_standbyPoints[i][1] - 1;
            if (s_standbyPoints[i][1] > totalRate * 2 / 3 && s_standbyPoints[i][1] > 20) {
                break;
            }
            if (i == 4) {
                threshold = Device.random(1, totalRate);
            }
        }
        int sum = 0;
        // This is a cumulative pick over positive scores. The first row whose running sum reaches
        // the threshold is returned.
        for (int i = 0; i < 5; i++) {
            if (s_standbyPoints[i][1] > 0) {
                sum += s_standbyPoints[i][1];
            }
            if (sum >= threshold) {
                if (i == 1) {
                    CPlayer.s_passPlayerNumber = s_passPlayerNumber;
                }
                if (i == 2) {
                    //长传点太近时改为短传
                    if (Device.fastDistance(player.m_posX -
                            s_standbyPoints[2][2], player.m_posY -
                            s_standbyPoints[2][3]) < 100 * 256) {
                        s_standbyPoints[1][2] = s_standbyPoints[2][2];
                        s_standbyPoints[1][3] = s_standbyPoints[2][3];
                        i = 1;
                    }
                } else if (i == 4 && player == CPlayer.s_ballOwner &&
                        CPlayer.s_ctrWithBall > 5 && (
                        m_lastDecision == 4 ||
                                player.m_currState == 0 ||
                                player.m_currState == 9)) {
                    //持球时改为向前带球
                    i = 0;
                    // This points the forward dribble at grid column 16, row 0, one column beyond
                    // the dribble search limit.
                    s_standbyPoints[0][2] = GridToPos(16);
                    s_standbyPoints[0][3] = GridToPos(0);
                }
                //返回决策结果
                m_lastDecision = i;
                return i;
            }
        }
        //</editor-fold>
        return -1;
    }

    /**
     * Reports whether any recorded opponent lies roughly along the path to the target; range 128
     * and 64 use a tight cone near and a narrow one farther, any other range uses one cone of
     * width three up to range.
     */
    private boolean haveEnemyBlock(final CPlayer player, final int targetX, final int targetY, final int range) {
        final int convertDir = this.convertDir(CPlayer.dirTo(targetX - player.m_posX, targetY - player.m_posY));
        for (int i = 0; i < CTeam.s_nAvoidPlayer; ++i) {
            final int dirDifference = CPlayer.dirDifference(convertDir, this.avoidPlayerData[2 * i]);
            if (range == 128) {
                // Once the player is at or beyond one grid short of the offside line, the cone
                // narrows to the 128 rule used for range 64; behind it a wider cone of +-2 is
                // checked.
                if (this.PosToGrid(player.m_posX) >= this.m_offsideGridX - 1) {
                    if ((-1 <= dirDifference && dirDifference <= 1 && this.avoidPlayerData[2 * i + 1] <= (range >> 1)) || (dirDifference == 0 && this.avoidPlayerData[2 * i + 1] <= range)) {
                        return true;
                    }
                }
                else if ((-2 <= dirDifference && dirDifference <= 2 && this.avoidPlayerData[2 * i + 1] <= (range >> 1)) || (-1 <= dirDifference && dirDifference <= 1 && this.avoidPlayerData[2 * i + 1] <= range)) {
                    return true;
                }
            }
            else if (range == 64) {
                if ((-1 <= dirDifference && dirDifference <= 1 && this.avoidPlayerData[2 * i + 1] <= (range >> 1)) || (dirDifference == 0 && this.avoidPlayerData[2 * i + 1] <= range)) {
                    return true;
                }
            }
            else if (-1 <= dirDifference && dirDifference <= 1 && this.avoidPlayerData[2 * i + 1] <= range) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 is skipped, so the opposing goalkeeper never blocks a pass here; avoidPlayerData pair
     * i-1 is read for opponent i.
     */
    public final boolean haveEnemyBlockInPass(final CPlayer player, final int targetX, final int targetY) {
        for (int i = 1; i < 11; ++i) {
            final CPlayer opponent = this.m_opTeam.m_players[i];
            if (opponent.m_court == 0) {
                final int passDx = player.m_posX - targetX;
                final int passDy = player.m_posY - targetY;
                final int opponentDx = opponent.m_posX - targetX;
                final int opponentDy = opponent.m_posY - targetY;
                final int fastDistance = Device.fastDistance(passDx, passDy);
                // Passes longer than 81920 (320 units after the >> 8 scale) are always treated as
                // blocked, without looking at opponents.
                if (fastDistance > 81920) {
                    return true;
                }
                final int fastDistance2 = Device.fastDistance(opponentDx, opponentDy);
                final int convertDir = this.convertDir(CPlayer.dirTo(targetX - player.m_posX, targetY - player.m_posY));
                final int avoidDistance = this.avoidPlayerData[2 * i - 2 + 1];
                final int avoidDir = this.avoidPlayerData[2 * i - 2];
                // Blocks when the opponent's detour to the target is within 1.5 times the pass
                // length, e.g. pass 25600 allows up to 38400, and either he is far in
                // avoidDistance or lies in the same direction.
                if (fastDistance2 + (avoidDistance << 8) <= fastDistance * 3 / 2 && (avoidDistance >= 64 || avoidDir == convertDir)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean haveEnemyBlockInLongPass(final int targetX, final int targetY, final int radius) {
        for (int i = 0; i < 11; ++i) {
            final CPlayer opponent = this.m_opTeam.m_players[i];
            if (opponent.m_court == 0) {
                final int fastDistance = Device.fastDistance(opponent.m_posX - targetX, opponent.m_posY - targetY);
                // radius is in unshifted units; << 8 brings it to the fixed-point position scale.
                if (fastDistance < (radius << 8)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Weighted random pick among count candidate points; points[i][2] == -1 marks an unusable
     * point. Returns the chosen weight, 0 when every weight is 0, and stores the point in
     * s_standbyPoint.
     */
    private int choosePoint(final CPlayer player, final int[][] points, final int count, final int tacState){
        final int gridX = this.PosToGrid(player.m_posX);
        final int gridY = this.PosToGrid(player.m_posY);
        int baseScore = tacState;
        if (tacState == 5) {
            if (this.PosToGrid(player.m_posX) < this.m_offsideGridX - 1 && isInPlayfield(gridX, gridY)) {
                if (!this.m_dribbleTime) {
                    // m_dribbleScore only ever decreases here and is floored at 1 for the weight,
                    // so repeated calls make dribbling less likely until something else restores
                    // it.
                    if (this.s_valueOfGrid[21 * (gridX + 16) + gridY + 10] != 0) {
                        --this.m_dribbleScore;
                    }
                    if (gridX < -8) {
                        --this.m_dribbleScore;
                    }
                }
                baseScore = ((this.m_dribbleScore > 1) ? this.m_dribbleScore : 1);
            }
        }
        // 3 of the 6 values 0..5 are below 3, if Device.random is inclusive on both ends.
        final boolean randomSide = Device.random(0, 5)<3;
        final int sidePreference;
        if ((player.m_starAbility & 0x1) != 0x0) {
            sidePreference = 0;
        }else if ((player.m_starAbility & 0x10) != 0x0) {
            sidePreference = 1;
        }else{
            sidePreference = (randomSide?1:0);
        }
        for (int i = 0; i < count; ++i) {
            if (points[i][2] == -1) {
                CTeam.score[i] = 0;
            }else {
                CTeam.score[i] = baseScore;
                final int dir = this.convertDir(CPlayer.dirTo(points[i][0] - player.m_posX, points[i][1] - player.m_posY));
                // Direction 2 is favored most: a base weight of 5 becomes 80, against 20 for 1/3
                // and 10 for 0/4.
                if (dir == 2) {
                    final int[] scores = CTeam.score;
                    final int index = i;
                    scores[index] <<= 4;
                }else if (dir == 1 || dir == 3) {
                    final int[] scores = CTeam.score;
                    final int index = i;
                    scores[index] <<= 2;
                }else if (dir == 0 || dir == 4) {
                    final int[] scores = CTeam.score;
                    final int index = i;
                    scores[index] <<= 1;
                }
                if (tacState == 5) {
                    // Beyond 5 grids from the middle the weights push the dribble back toward the
                    // centre line; nearer the middle sidePreference decides between 1 and 3.
                    if (gridY > 5) {
                        if (dir == 3 || dir == 4) {
                            final int[] scores = CTeam.score;
                            final int index = i;
                            scores[index] <<= 1;
                        }else if (dir == 0 || dir == 1) {
                            final int[] scores = CTeam.score;
                            final int index = i;
                            scores[index] >>= 1;
                        }
                    }else if (gridY < -5) {
                        if (dir == 0 || dir == 1) {
                            final int[] scores = CTeam.score;
                            final int index = i;
                            scores[index] <<= 1;
                        }else if (dir == 3 || dir == 4) {
                            final int[] scores = CTeam.score;
                            final int index = i;
                            scores[index] >>= 1;
                        }
                    }else if (gridY > 0) {
                        if (dir == 1) {
                            if (sidePreference != 0) {
                                final int[] scores = CTeam.score;
                                final int index = i;
                                scores[index] <<= 1;
                            }else {
                                final int[] scores = CTeam.score;
                                final int index = i;
                                scores[index] >>= 1;
                            }
                        }else if (dir == 3) {
                            if (sidePreference != 0) {
                                final int[] scores = CTeam.score;
                                final int index = i;
                                scores[index] >>= 1;
                            }else {
                                final int[] scores = CTeam.score;
                                final int index = i;
                                scores[index] <<= 1;
                            }
                        }
                    }else if (dir == 3) {
                        if (sidePreference != 0) {
                            final int[] scores = CTeam.score;
                            final int index = i;
                            scores[index] <<= 1;
                        }else {
                            final int[] scores = CTeam.score;
                            final int index = i;
                            scores[index] >>= 1;
                        }
                    }else if (dir == 1) {
                        if (sidePreference != 0) {
                            final int[] scores = CTeam.score;
                            final int index = i;
                            scores[index] >>= 1;
                        }else {
                            final int[] scores = CTeam.score;
                            final int index = i;
                            scores[index] <<= 1;
                        }
                    }
                }
                // During dribble time the first two points drop every direction bonus and get only
                // the base weight doubled, or quadrupled for the 0x10 ability.
                if (tacState == 5 && this.m_dribbleTime && (i == 0 || i == 1)) {
                    if ((player.m_starAbility & 0x10) != 0x0) {
                        CTeam.score[i] = baseScore << 2;
                    }else {
                        CTeam.score[i] = baseScore << 1;
                    }
                }else {
                    if (tacState != 5 && !this.m_inTopCorner && !this.m_inBottomCorner) {
                        final int pointGridX = this.PosToGrid(points[i][0]);
                        final int pointGridY = this.PosToGrid(points[i][1]);
                        if (isInPlayfield(pointGridX, pointGridY)) {
                            // 1 - m_ID + 1 is 2 for team 0 and 1 for team 1, picking this team's
                            // bit in the grid byte; a marked cell zeroes the point except for
                            // passes (tacState 4).
                            if ((this.s_valueOfGrid[21 * (pointGridX + 16) + pointGridY + 10] & 1 - this.m_ID + 1) != 0x0 && tacState != 4) {
                                CTeam.score[i] = 0;
                            }
                        }else {
                            CTeam.score[i] = 0;
                        }
                    }
                    if (tacState == 3) {
                        if (this.m_dangerArea && dir == 2) {
                            // A shift by 8 makes such a point dominate almost any other weight in
                            // the draw.
                            CTeam.score[i] <<= 8;
                        }else if ((player.m_gridY > 5 && player.m_gridX > 13 && dir == 0) || (player.m_gridY < -5 && player.m_gridX > 13 && dir == 4)) {
                            CTeam.score[i] <<= 8;
                        }else {
                            CTeam.score[i] >>= 1;
                        }
                    }
                    if (tacState == 4) {
                        if (this.m_inBottomCorner && (dir == 0 || dir == 7)) {
                            CTeam.score[i] <<= 4;
                        }else if (this.m_inTopCorner && (dir == 5 || dir == 4)) {
                            CTeam.score[i] <<= 4;
                        }
                    }
                }
            }
        }
        int total = 0;
        for (int j = 0; j < count; ++j) {
            total += CTeam.score[j];
        }
        // With nothing to choose, the standby point is reset to 0,0 so callers do not reuse a
        // stale target.
        if (total == 0) {
            s_standbyPointX = 0;
            s_standbyPointY = 0;
            return 0;
        }
        // Picks a value in 1..total; the running sum makes each point win with probability
        // score/total. Falling through to -1 is only possible if Device.random exceeds total.
        final int random = Device.random(1, total);
        int sum = 0;
        for (int k = 0; k < count; ++k) {
            sum += CTeam.score[k];
            if (sum >= random) {
                if (tacState == 5) {
                    final int chosenDir = this.convertDir(CPlayer.dirTo(points[k][0] - player.m_posX, points[k][1] - player.m_posY));
                    if (chosenDir > 0 && chosenDir < 3 && player.m_gridX > 0 && this.m_feintStyle == -1 && Device.random(0, 2) == 0 && !this.haveEnemyBlock(player, points[k][0], points[k][1], 128)) {
                        this.m_needFastDribble = true;
                    }else {
                        this.m_needFastDribble = false;
                    }
                }
                s_standbyPointX = points[k][0];
                s_standbyPointY = points[k][1];
                if (tacState == 4) {
                    // points[k][3] carries the receiver number; doCommand's pass reads it back
                    // from s_passPlayerNumber.
                    CPlayer.s_passPlayerNumber = points[k][3];
                }
                return CTeam.score[k];
            }
        }
        return -1;
    }

    public final void updateTeamAI() {
        if (this.m_rcvUseNewPointingSystem && Actor.s_ballDestReached) {
            this.m_rcvUseNewPointingSystem = false;
        }
        this.updateMorale();
        // The shared refresh flag is latched per team so both teams refresh even though updateInfo
        // clears s_refreshTime every tick.
        if (CTeam.s_refreshTime && !this.m_needRefresh) {
            this.m_needRefresh = true;
        }
        if (this.m_needRefresh) {
            switch (CTeam.s_matchState) {
                case 0: {
                    // Refresh in open play is split over two calls: step1 now,
                    // refreshCoachOrder_step2 on the next update when m_needRefresh has dropped
                    // and m_refreshing is still set.
                    this.refreshCoachOrder_step1();
                    if (this == CTeam.s_team1) {
                        this.changeCPUTeamTactic();
                    }
                    this.m_refreshing = true;
                    break;
                }
                case 1:
                case 9: {
                    if (CTeam.s_period == 0) {
                        this.refreshEmotionOrder();
                        break;
                    }
                    break;
                }
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8: {
                    if (CTeam.s_period == 0) {
                        this.refreshEmotionOrder();
                        break;
                    }
                    if (CTeam.s_period != 12) {
                        this.refreshCoachPlacementOrder();
                        this.m_refreshing = true;
                        break;
                    }
                    break;
                }
            }
        }
        else {
            if (this.m_refreshing) {
                this.refreshCoachOrder_step2();
                this.m_refreshing = false;
            }
            else if (CTeam.s_matchState == 0) {
                // When no refresh is due in open play, the grid is reloaded from
                // Device.s_array0_byte and step2 is scheduled next tick.
                System.arraycopy(Device.s_array0_byte, 0, this.s_valueOfGrid, 0, 693);
                this.m_refreshing = true;
            }
        }
        // Only a team without the ball (m_state -1) tackles at range, and only when the ball is in
        // its own zone.
        if (this.m_state == -1 && CPlayer.s_ballOwner != null && CPlayer.s_ballOwner.m_myTeam.m_ID != this.m_ID && this.isPointInMyFBZ(Actor.s_football.m_posX, Actor.s_football.m_posY)) {
            this.rangedTackle(7680);
        }
        this.takeCoachOrder();

        CPlayer player;
        // Players are handled from slot 10 down to 0, so the goalkeeper is processed last.
        for (int i = 10; i >= 0; --i) {
            player = this.m_players[i];
            if (player.m_tacState != -1) {
                if (player.m_court != 0) {
                    continue;
                }
                else {
                    if (this.m_commandIndex[i] == 0) {
                        player.stand(false);
                        if ((CTeam.s_matchState != 0 && CTeam.s_matchState != 12) || player.m_currDir == player.m_dirToBall) {
                            continue;
                        }
                        player.turn(-1);
                    }
                    else if (player.haveCommandFinished() || this.m_commandList[i << 4] == -1) {
                        this.deleteCommand(i);
                        if (this.m_commandIndex[i] == 0) {
                            continue;
                        }
                        if (player.m_idea == 0) {
                            // m_ideaParam1 indexes the opponent being traced; tracing stops unless
                            // that opponent now holds or is about to hold the ball.
                            final CPlayer tracedPlayer = this.m_opTeam.m_players[player.m_ideaParam1];
                            if (tracedPlayer != CPlayer.s_ballOwner && tracedPlayer != CPlayer.s_ballFastOwner) {
                                player.tracePlayerEnd();
                            }
                        }
                        this.doCommand(i);
                    }
                }
            }
        }
    }

    private void initCommandList() {
        for (int i = 0; i < 11; ++i) {
            this.m_commandIndex[i] = 0;
        }
        for (int j = 0; j < 176; ++j) {
            this.m_commandList[j] = 0;
        }
    }

    /**
     * Player index is 0..10 and at most three commands fit; a fourth would write into the next
     * player's block, since slot 4 gives offset + 16.
     */
    private void addCommand(final int index, final int command, final int x, final int y, final int param) {
        int slot = this.m_commandIndex[index];
        if (slot == 0) {
            // The header is set to -1 so updateTeamAI treats the fresh list as ready to start.
            this.m_commandList[index << 4] = -1;
            slot = 1;
        }
        this.m_commandIndex[index] = slot + 1;
        final int offset = (index << 4) + (slot << 2);
        this.m_commandList[offset] = command;
        this.m_commandList[offset + 1] = x;
        this.m_commandList[offset + 2] = y;
        this.m_commandList[offset + 3] = param;
    }

    private void deleteCommand(final int index) {
        // Shifts the three 4-int slots down by one: slot 1 moves into the header position, so the
        // current command always sits at index << 4.
        System.arraycopy(this.m_commandList, (index << 4) + 4, this.m_commandList, index << 4, 12);
        final int[] commandIndex = this.m_commandIndex;
        // Calling this on an empty list makes the index -1; callers only delete after a non-zero
        // index.
        commandIndex[index]--;
    }

    private void deleteAllCommand(final int index) {
        this.m_commandIndex[index] = 0;
    }

    private void doCommand(final int index) {
        final CPlayer player = this.m_players[index];
        final int command = this.m_commandList[index << 4];
        final int x = this.m_commandList[(index << 4) + 1];
        final int y = this.m_commandList[(index << 4) + 2];
        final int param = this.m_commandList[(index << 4) + 3];
        switch (command) {
            case 1: {
                // The goalkeeper uses his own run except in match states 9, 11 and 13.
                if (index == 0 && CTeam.s_matchState != 9 && CTeam.s_matchState != 11 && CTeam.s_matchState != 13) {
                    player.gkRunTo(x, y);
                    return;
                }
                if (this.m_rcvUseNewPointingSystem && this.m_players[index].m_tacState == 1) {
                    player.runTo(x, y, param != -1);
                    return;
                }
                if (this.m_players[index].m_tacState == 5 && this.m_needFastDribble) {
                    player.runTo(x, y, true);
                    return;
                }
                if (this.m_players[index].m_tacState == 1 && this.m_players[index] == CPlayer.s_ballFastOwner) {
                    player.runTo(x, y, this.m_players[index].m_fastrun);
                    return;
                }
                player.runTo(x, y, param != -1);
                return;
            }
            case 2: {
                player.addFatigue(3);
                ++player.m_passTick;
                player.pass(x, y, CPlayer.s_passPlayerNumber);
                return;
            }
            case 3: {
                ++player.m_longpassTick;
                player.addFatigue(4);
                player.longPass(x, y, 5120);
                return;
            }
            case 4: {
                ++player.m_shootTick;
                player.addFatigue(5);
                player.shoot(param);
                return;
            }
            case 5: {
                player.feint(param);
                return;
            }
            case 6: {
                // param -1 means face the ball; nothing is done when already facing it.
                if (param != -1 || player.m_currDir != player.m_dirToBall) {
                    if (player.m_currDir == param) {
                        return;
                    }
                    player.turn(param);
                    return;
                }
                return;
            }
            case 7: {
                // A held ball cannot be tackled; the player stands instead and gains no fatigue or
                // tick.
                if (Actor.s_ball_heldbygk) {
                    player.stand(false);
                    return;
                }
                player.tackle();
                ++player.m_tackleTick;
                player.addFatigue(6);
                return;
            }
            case 8: {
                if (Actor.s_ball_heldbygk) {
                    player.stand(false);
                    return;
                }
                ++player.m_slideTick;
                player.addFatigue(10);
                player.slideTackle();
                return;
            }
            case 9: {
                player.directTurn(CPlayer.dirTo(x - player.m_posX, y - player.m_posY));
                return;
            }
            case 10: {
                ++player.m_passTick;
                player.directPass(x, y);
                return;
            }
            case 11: {
                ++player.m_shootTick;
                player.addFatigue(5);
                player.directShoot();
                return;
            }
            case 12: {
                player.wait(param);
                return;
            }
            case 100: {
                ++player.m_saveballTick;
                player.addFatigue(5);
                player.saveball();
                return;
            }
            case 200: {
                player.emote(x, y, param);
                return;
            }
            default: {
                return;
            }
        }
    }

    private static void setBallOwner() {
        CTeam.s_ballOwnerX = CPlayer.s_ballOwner.m_posX;
        CTeam.s_ballOwnerY = CPlayer.s_ballOwner.m_posY;
    }

    /**
     * Called once per tick before updateTeamAI; sets team states, the default positions, the
     * refresh flag and each team's offside grid.
     */
    public static void updateInfo() {
        if (CPlayer.s_ballOwner == null) {
            CTeam.s_ballOwnerstate = 2;
        }
        else {
            CTeam.s_ballOwnerstate = CPlayer.s_ballOwner.m_myTeam.m_ID;
        }
        // A change counts both between teams and between owned and loose, since 2 differs from
        // both IDs.
        CTeam.s_ballChangeState = (CTeam.s_ballOwnerstate != CTeam.s_ballOwnerLaststate);
        CTeam.s_ballOwnerLaststate = CTeam.s_ballOwnerstate;
        if (CTeam.s_ballChangeState) {
            if (CTeam.s_ballOwnerstate == 2) {
                CTeam.s_freeballDestX = Actor.s_football.m_destX;
                CTeam.s_freeballDestY = Actor.s_football.m_destY;
            }
            else {
                CTeam.s_teams[CTeam.s_ballOwnerstate].m_state = 1;
                CTeam.s_teams[1 - CTeam.s_ballOwnerstate].m_state = -1;
                setBallOwner();
            }
        }
        if (CTeam.s_matchState != 0) {
            // During set pieces the kicking team is the attacker regardless of who holds the ball.
            CTeam.s_teams[CTeam.s_kickTeamID].m_state = 1;
            CTeam.s_teams[1 - CTeam.s_kickTeamID].m_state = -1;
        }
        if (!Actor.s_ball_heldbygk && CTeam.s_matchState != 4) {
            CTeam.s_team0.setDefaultPosition(CTeam.s_team0.PosToGrid(Actor.s_football.m_posX));
            CTeam.s_team1.setDefaultPosition(CTeam.s_team1.PosToGrid(Actor.s_football.m_posX));
        }
        else {
            CTeam.s_team0.setDefaultPosition(0);
            CTeam.s_team1.setDefaultPosition(0);
        }
        CTeam.s_refreshTime = false;
        if (!CTeam.s_ballChangeState && !CTeam.s_matchStateChanged) {
            if (CTeam.s_matchState == 0) {
                if (CPlayer.s_ballOwner != null) {
                    // Owner positions are fixed-point; after >> 8 a move of 96 units on either
                    // axis triggers a refresh and resets the reference point.
                    int dx = CPlayer.s_ballOwner.m_posX - CTeam.s_ballOwnerX >> 8;
                    int dy = CPlayer.s_ballOwner.m_posY - CTeam.s_ballOwnerY >> 8;
                    if (dx < 0) {
                        dx = -dx;
                    }
                    if (dy < 0) {
                        dy = -dy;
                    }
                    CTeam.s_refreshTime = (dx >= 96 || dy >= 96);
                    if (CTeam.s_refreshTime) {
                        setBallOwner();
                    }
                }
                else if (CTeam.s_freeballDestX != Actor.s_football.m_destX || CTeam.s_freeballDestY != Actor.s_football.m_destY) {
                    CTeam.s_refreshTime = true;
                    CTeam.s_freeballDestX = Actor.s_football.m_destX;
                    CTeam.s_freeballDestY = Actor.s_football.m_destY;
                }
            }
        }
        else {
            CTeam.s_refreshTime = true;
        }
        // Also refreshes at least every 31 ticks in open play and every 121 ticks otherwise,
        // except in state 4 and during period 0 set pieces.
        if (CTeam.s_matchState != 4 && CTeam.ctr_refreshInterval > ((CTeam.s_matchState == 0) ? 30 : 120) && (CTeam.s_matchState == 0 || CTeam.s_period != 0)) {
            CTeam.s_refreshTime = true;
        }
        CTeam.ctr_refreshInterval = (CTeam.s_refreshTime ? 0 : (CTeam.ctr_refreshInterval + 1));
        // Each team's offside line starts at the ball, so it is never closer to the goal than the
        // ball.
        for (int i = 0; i < 2; ++i) {
            int offsideX = Actor.s_football.m_posX;
            final CTeam team = CTeam.s_teams[i];
            for (int j = 0; j < 11; ++j) {
                final CPlayer player = team.m_players[j];
                if (player.m_court == 0) {
                    if (j != 0) {
                        final int m_posX = player.m_posX;
                        // The deepest outfield player of team i becomes the offside line for the
                        // other team, measured toward the side that team attacks.
                        if (CTeam.s_teams[1 - i].m_leftSide) {
                            if (m_posX > offsideX) {
                                offsideX = m_posX;
                            }
                        }
                        else if (m_posX < offsideX) {
                            offsideX = m_posX;
                        }
                    }
                    final int dx = Actor.s_football.m_posX - player.m_posX;
                    final int dy = Actor.s_football.m_posY - player.m_posY;
                    player.m_dirToBall = CPlayer.dirTo(dx, dy);
                    player.m_disToBall = Device.fastDistance(dx, dy);
                    player.m_beShoved = false;
                }
            }
            CTeam.s_teams[1 - i].m_offsideGridX = CTeam.s_teams[1 - i].PosToGrid(offsideX);
        }
    }

    private void setDefaultPosition(int grid)
    {
        // Java's shift binds looser than minus, so this is (m_attDegree - 5) >> 1, an arithmetic
        // shift that rounds down. Degree 10 gives +2, 5 gives 0 and 0 gives -3. The defence offset
        // below works the same way on (5 - m_defDegree).
        int attLineAdd = m_attDegree - 5 >> 1;
        int defLineAdd = 5 - m_defDegree >> 1;
        int addAfter = 0;
        for (int i = 1; i < 11; i++)
        {
            CPlayer player = m_players[i];
            if (player.m_court == 0)
            {
                if (m_state == 1)
                {
                    if (grid > m_attackGridLine)
                    {
                        grid = m_attackGridLine;
                    }
                    // This interpolates linearly between the defend and attack grid columns. A
                    // grid of -16 yields m_defendGridX, and a grid equal to m_attackGridLine
                    // yields m_attackGridX. Grid is clamped first, so the result never passes the
                    // attack column. The divisor is zero if m_attackGridLine is -16.
                    player.m_defaultGridX = player.m_defendGridX + (player.m_attackGridX - player.m_defendGridX) * (grid + 16) / (m_attackGridLine + 16);
                    // While the keeper holds the ball or the match state is 4, players drop back
                    // by role (role 1 by 3, role 2 by 5, role 3 by 7) instead of taking the attack
                    // offset.
                    if (Actor.s_ball_heldbygk || s_matchState == 4)
                    {
                        if (player.m_role == 2)
                        {
                            player.m_defaultGridX -= 5;
                        }
                        else if (player.m_role == 1)
                        {
                            player.m_defaultGridX -= 3;
                        }
                        else if (player.m_role == 3)
                        {
                            player.m_defaultGridX -= 7;
                        }
                    }
                    else
                    {
                        // DIR_TRANSFORM is read at index 2 + m_towardsGrid for the x nudge and at
                        // index m_towardsGrid for the y nudge. This keeps every index in 0..9 for
                        // a direction of 0..7. A direction of -1 means no nudge.
                        player.m_defaultGridX += attLineAdd + (player.m_towardsGrid == -1 ? 0 : DIR_TRANSFORM[2 + player.m_towardsGrid]);
                    }
                    player.m_defaultGridY = m_players[i].m_formationGridY + (player.m_towardsGrid == -1 ? 0 : DIR_TRANSFORM[0 + player.m_towardsGrid]);
                }
                else
                {
                    if (player.m_role == 1 && grid <= player.m_defendGridX + 3 && grid < -8) // 更靠近后方的防守人员
                    {
                        // Deep defenders track the ball column itself once it is behind -13;
                        // otherwise they stay three columns deeper than it.
                        player.m_defaultGridX = grid < -13 ? grid : grid - 3;
                        // addAfter keeps the smallest value of grid - defendGridX - 3, and it is
                        // never positive. The loop runs from index 1 upward, so this pull-back
                        // only reaches the non-deep players that come after this defender.
                        addAfter = addAfter > grid - player.m_defendGridX - 3 ? grid - player.m_defendGridX - 3 : addAfter;
                    }
                    else
                    {
                        // Behind -8 the ball column is raised to at least m_defendGridLine; from
                        // -8 forward it is raised to at least one column past it. Either way the
                        // grid value is changed for every later player in the loop too.
                        if (grid < -8)
                        {
                            if (grid < m_defendGridLine)
                            {
                                grid = m_defendGridLine;
                            }
                        }
                        else if (grid < m_defendGridLine + 1)
                        {
                            grid = m_defendGridLine + 1;
                        }
                        // This is the mirror interpolation anchored at grid 16. A grid of 16
                        // yields m_attackGridX and a grid equal to m_defendGridLine yields
                        // m_defendGridX. addAfter then shifts the result back. The divisor is zero
                        // if m_defendGridLine is 16.
                        player.m_defaultGridX = player.m_attackGridX - (player.m_attackGridX - player.m_defendGridX) * (16 - grid) / (16 - m_defendGridLine) + addAfter;
                    }
                    player.m_defaultGridX += defLineAdd;
                    if (player.m_role == 3 && player.m_defaultGridX > 0)
                    {
                        // Only a positive x is halved. The shift rounds down, so 5 becomes 2.
                        player.m_defaultGridX >>= 1;
                    }
                    if (player.m_role == 3)
                    {
                        player.m_defaultGridY = player.m_formationGridY;
                    }
                    else if (player.m_role == 1)
                    {
                        // Defenders narrow to two thirds of their formation width when the ball is
                        // deep, otherwise to three quarters. For example, a width of 8 gives 5 and
                        // 6 respectively.
                        player.m_defaultGridY = grid < -8 ? player.m_formationGridY * 2 / 3 : player.m_formationGridY * 3 >> 2;
                    }
                    else
                    {
                        player.m_defaultGridY = player.m_formationGridY * 3 >> 2;
                    }
                }
                // On a counter-attack, role 3 players never drop behind column 0.
                if (m_isConterAttack && player.m_role == 3)
                {
                    if (player.m_defaultGridX < 0)
                    {
                        player.m_defaultGridX = 0;
                    }
                }
            }
        }
    }

    private void changeCPUTeamTactic()
    {
        // formationState is the FORMATION_CHANGE_MATRIX row, because each row covers three
        // consecutive Team1selForm values. appPlayerChange is the number of substitutions still
        // open.
        int defNum = 0, techNum = 0, attNum = 0, subedPlayer = -1, fatigueOutPlayer = -1, fatigueOut = 0, cardOutPlayer = -1, formationOut = -1, formationIn = -1, newDefenceLine = 0, newTowardsLine = 0, appPlayerChange = Device.s_playerChangeLeft[m_ID] - Device.s_PlayerWillChangeNum[m_ID], formationState = Device.Team1selForm / 3;
        for (int i = 0; i < s_cpuPlayerChange[0].length; i++)
        {
            // Both rows are reset to -1 because the substitution loop below stops at the first -1.
            s_cpuPlayerChange[0][i] = s_cpuPlayerChange[1][i] = -1;
        }
        for (int i = 1; i < 11; i++)
        {
            if (m_players[i].m_court != 1)
            {
                if (m_players[i].m_role == 1)
                {
                    defNum++;
                }
                else if (m_players[i].m_role == 2)
                {
                    techNum++;
                }
                else
                {
                    attNum++;
                }
                if (appPlayerChange > 0)
                {
                    if (s_injuredPlayer != null && s_injuredPlayer.m_myTeam.m_ID == m_ID && m_players[i] == s_injuredPlayer)
                    {
                        // Each category keeps only its latest candidate, so a substitution slot is
                        // used only when that category is filled for the first time.
                        if (subedPlayer == -1)
                        {
                            appPlayerChange--;
                        }
                        subedPlayer = i;
                    }
                    else if (m_players[i].m_fatigue > fatigueOut && m_players[i].m_fatigue >= 80)
                    {
                        if (fatigueOutPlayer == -1)
                        {
                            appPlayerChange--;
                        }
                        fatigueOutPlayer = i;
                        fatigueOut = m_players[i].m_fatigue;
                    }
                    else if (m_players[i].m_card == 1 && Device.random(0, 9) == 0)
                    {
                        if (cardOutPlayer == -1)
                        {
                            appPlayerChange--;
                        }
                        cardOutPlayer = i;
                    }
                }
            }
        }
        int goalDiff = m_goals - s_teams[1 - m_ID].m_goals;
        m_hasFormationChanged = false;
        // A formation change is considered only after minute 75, only when requested and a
        // substitution is open, and then with a one-in-two chance.
        if (Device.s_currMinute > 75 && m_needChangeFormation && appPlayerChange > 0 && Device.random(0, 1) == 0)
        {
            if (goalDiff < 0)
            {
                int roleIndex = Device.random(1, 2); // 1防守人员，2中场人员
                // When trailing, columns 0 and 1 (defender, midfielder) are tried. If the chosen
                // column is zero, the other role is used. A non-zero entry is a row offset, so the
                // new row becomes formationState * 3 plus a random variant from 0 to 2.
                if (FORMATION_CHANGE_MATRIX[formationState][roleIndex - 1] == 0)
                {
                    roleIndex = 3 - roleIndex;
                }
                if (FORMATION_CHANGE_MATRIX[formationState][roleIndex - 1] != 0)
                {
                    formationState += FORMATION_CHANGE_MATRIX[formationState][roleIndex - 1];
                    formationState = formationState * 3 + Device.random(0, 2);
                    m_hasFormationChanged = true;
                }
                if (m_hasFormationChanged)
                {
                    int roleRoomNum = roleIndex == 1 ? defNum : techNum;
                    for (int i = 1; i < 11; i++)
                    {
                        if (m_players[i].m_role == roleIndex && m_players[i].m_court == 0)
                        {
                            // Each on-court player of the role rolls 1..roleRoomNum. The last one
                            // that rolls 1 is taken, and a miss shrinks the range for the next
                            // player. formationOut can stay -1 if nobody rolls a 1.
                            if (Device.random(1, roleRoomNum) == 1)
                            {
                                formationOut = i;
                            }
                            else
                            {
                                roleRoomNum--;
                            }
                        }
                    }
                    formationIn = getBestSubRolePlayer(3);
                }
            }
            else if (goalDiff > 0 && attNum > 1)
            {
                int roleIndex = Device.random(1, 2);
                // When leading, columns 2 and 3 are used instead, indexed by roleIndex + 1, and an
                // attacker is taken off.
                if (FORMATION_CHANGE_MATRIX[formationState][roleIndex + 1] == 0)
                {
                    roleIndex = 3 - roleIndex;
                }
                if (FORMATION_CHANGE_MATRIX[formationState][roleIndex + 1] != 0)
                {
                    formationState += FORMATION_CHANGE_MATRIX[formationState][roleIndex + 1];
                    formationState = formationState * 3 + Device.random(0, 2);
                    m_hasFormationChanged = true;
                }
                if (m_hasFormationChanged)
                {
                    int roleRoomNum = attNum;
                    for (int i = 1; i < 11; i++)
                    {
                        if (m_players[i].m_role == 3 && m_players[i].m_court == 0)
                        {
                            if (Device.random(1, roleRoomNum) == 1)
                            {
                                formationOut = i;
                            }
                            else
                            {
                                roleRoomNum--;
                            }
                        }
                    }
                    formationIn = getBestSubRolePlayer(roleIndex);
                }
            }
            // The new formation is stored and loaded on s_team1 before the swaps are queued.
            // m_needChangeFormation is cleared so the change is not repeated.
            if (m_hasFormationChanged) // 根据阵型的改变强制换人。
            {
                m_needChangeFormation = false;
                Device.Team1selForm = formationState;
                s_team1.loadFormation(Device.Team1selForm);
            }
        }

        int changeIndex = 0;
        if (subedPlayer != -1)
        {
            s_cpuPlayerChange[0][0] = subedPlayer;
            s_cpuPlayerChange[1][changeIndex++] = getBestSubRolePlayer(m_players[subedPlayer].m_role);
        }
        if (fatigueOutPlayer != -1)
        {
            s_cpuPlayerChange[0][changeIndex] = fatigueOutPlayer;
            s_cpuPlayerChange[1][changeIndex++] = getBestSubRolePlayer(m_players[fatigueOutPlayer].m_role);
        }
        if (cardOutPlayer != -1)
        {
            s_cpuPlayerChange[0][changeIndex] = cardOutPlayer;
            s_cpuPlayerChange[1][changeIndex++] = getBestSubRolePlayer(m_players[cardOutPlayer].m_role);
        }
        if (m_hasFormationChanged)
        {
            s_cpuPlayerChange[0][changeIndex] = formationOut;
            s_cpuPlayerChange[1][changeIndex] = formationIn;
        }
        // The loop stops at the first pair with a -1 in either row, so a missing substitute from
        // getBestSubRolePlayer ends the whole batch. A pair is applied only if neither player's
        // entry in s_subs differs from s_preSubs.
        for (int i = 0; s_cpuPlayerChange[0][i] != -1 && s_cpuPlayerChange[1][i] != -1; i++)
        {
            if (Device.s_subs[1][s_cpuPlayerChange[0][i]] == Device.s_preSubs[1][s_cpuPlayerChange[0][i]] && Device.s_subs[1][s_cpuPlayerChange[1][i]] == Device.s_preSubs[1][s_cpuPlayerChange[1][i]])
            {
                Device.changePlayerInMenu(1, s_cpuPlayerChange[0][i], s_cpuPlayerChange[1][i], 18);
            }
        }

        // Tactic ladder: 4 when leading by 2 or more after minute 75, 3 when ahead, 2 when level,
        // and 1 when behind by one or before minute 75. Otherwise it is 0.
        if (goalDiff > 1 && Device.s_currMinute > 75)
        {
            m_tacticSelType = 4;
        }
        else if (goalDiff > 0)
        {
            m_tacticSelType = 3;
        }
        else if (goalDiff > -1)
        {
            m_tacticSelType = 2;
        }
        else if (goalDiff > -2 || Device.s_currMinute < 75)
        {
            m_tacticSelType = 1;
        }
        else
        {
            m_tacticSelType = 0;
        }

        // A record gap above 10 either way moves the tactic one step, but keeps it within 0..4.
        if (Device.s_clRecord[Device.s_otherTeamIdBack][0] - Device.s_clRecord[Device.s_humanTeamId][0] > 10)
        {
            if (m_tacticSelType == 4)
            {
                m_tacticSelType = 4;
            }
            else
            {
                m_tacticSelType++;
            }
        }
        else if (Device.s_clRecord[Device.s_otherTeamIdBack][0] - Device.s_clRecord[Device.s_humanTeamId][0] < -10)
        {
            if (m_tacticSelType == 0)
            {
                m_tacticSelType = 0;
            }
            else
            {
                m_tacticSelType--;
            }
        }
        computeTacticChange();
        // Press type is 2 when behind or leading by exactly one, 0 when leading by three or more,
        // and 1 otherwise. It is copied to all 18 squad entries.
        if (goalDiff < 0 || goalDiff == 1)
        {
            m_pressType = 2;
        }
        else if (goalDiff > 2)
        {
            m_pressType = 0;
        }
        else
        {
            m_pressType = 1;
        }
        for (int i = 0; i < 18; i++)
        {
            m_players[i].m_pressType = m_pressType;
        }
        if (Device.s_clRecord[Device.s_otherTeamIdBack][0] - Device.s_clRecord[Device.s_humanTeamId][0] < -5 || goalDiff > 0)
        {
            m_isConterAttack = true;
        }
        else
        {
            m_isConterAttack = false;
        }
    }

    public final void computeTacticChange()
    {
        // The old value allows an early return, so degrees, lines and positions are recomputed
        // only when the tactic actually changes.
        int oldTacticSelType = m_lastTacticSelType;
        if (m_ID == 0)
        {
            if (Device.gameStatus == 2)
            {
                if (Device.s_selectedIndex == 0)
                {
                    if (CState.sidp == 2)
                    {
                        m_tacticSelTypeForView = CState.sidp == 5 ? m_tacticSelTypeForView - 1 : m_tacticSelTypeForView + 1;
                        m_tacticSelTypeForView = Device.changeValueLoop(m_tacticSelTypeForView, 5);
                    }
                    else if (CState.sidp == 3)
                    {
                        m_tacticSelTypeForView = CState.sidp == 5 ? m_tacticSelTypeForView - 1 : m_tacticSelTypeForView + 1;
                        m_tacticSelTypeForView = Device.changeValueLoop(m_tacticSelTypeForView, 5);
                    }
                    m_tacticSelTypeForView = Device.changeSelect(64, 4, m_tacticSelTypeForView, 5, false);
                }
            }
            else
            {
                m_tacticSelTypeForView = Device.changeSelectNoCircle(16, 1, m_tacticSelTypeForView, 5, false);
            }
            m_tacticSelType = m_tacticSelTypeForView;
        }
        if (m_isTotalFootBall && !Device.s_isPause)
        {
            // The ball x is shifted down by 8 from fixed point. Bands at ±105 and ±317 map it to
            // tactics 0..4, mirrored by side.
            if (Actor.s_football.m_posX >> 8 > 317)
            {
                m_tacticSelType = m_leftSide ? 4 : 0;
            }
            else if (Actor.s_football.m_posX >> 8 > 105)
            {
                m_tacticSelType = m_leftSide ? 3 : 1;
            }
            else if (Actor.s_football.m_posX >> 8 > -105)
            {
                m_tacticSelType = 2;
            }
            else if (Actor.s_football.m_posX >> 8 > -317)
            {
                m_tacticSelType = m_leftSide ? 1 : 3;
            }
            else
            {
                m_tacticSelType = m_leftSide ? 0 : 4;
            }
        }

        if (m_tacticSelType == oldTacticSelType)
        {
            return;
        }
        m_lastTacticSelType = m_tacticSelType;

        if (m_tacticSelType == 4)
        {
            m_defDegree = 0;
            m_attDegree = 10;
        }
        else if (m_tacticSelType == 3)
        {
            m_defDegree = 3;
            m_attDegree = 7;
        }
        else if (m_tacticSelType == 2)
        {
            m_attDegree = 5;
            m_defDegree = 5;
        }
        else if (m_tacticSelType == 1)
        {
            m_defDegree = 7;
            m_attDegree = 3;
        }
        else if (m_tacticSelType == 0)
        {
            m_defDegree = 10;
            m_attDegree = 0;
        }

        if (m_tacticSelType == 2)
        {
            m_attackGridLine = Device.s_attackLine;
            m_defendGridLine = Device.s_defendLine;
        }
        else
        {
            // For example, attack degree 7 gives an attack line of -4, and defence degree 10 gives
            // a defend line of 10. Tactic 2 uses the Device lines instead.
            m_attackGridLine = (5 - m_attDegree) << 1;
            m_defendGridLine = (m_defDegree - 5) << 1;
        }
        if (Device.gameStatus == 4)
        {
            setDefaultPosition(PosToGrid(Actor.s_football.m_posX));
        }
    }

    private int getBestSubRolePlayer(int role)
    {
        // The bench is slots 11..17. The result is the weakest player in the role whose ability is
        // at most 7, who never played, and whose role bit is set in s_playerData. Scanning
        // downward with <= lets the lower index win ties. It returns -1 if nobody fits.
        int abilityLimit = 7; // 当前替补球员中满足条件的最弱球员的EP值。
        int spare = 0;
        int bestFitIndex = -1;
        for (int i = 17; i >= 11; i--)
        {
            int role2;
            if (role == 1)
            {
                role2 = m_players[i].m_curAbilityDef;
            }
            else if (role == 2)
            {
                role2 = m_players[i].m_curAbilityTech;
            }
            else
            {
                role2 = m_players[i].m_curAbilityAtt;
            }
            if ((Device.s_playerData[i * 18 + 7] & 1 << (role - 1)) != 0 && role2 <= abilityLimit && !m_players[i].m_haveEverOnCourt)
            {
                bestFitIndex = i;
                abilityLimit = role2;
            }
        }
        return bestFitIndex;
    }

    private void gkRefreshCoachPlacementOrder()
    {
        m_haveNewOrder[0] = true;
        if (m_ID == s_kickTeamID)
        {
            getGuardPos();
            m_GK.m_coachSetTacState = 18;
        }
        else
        {
            // The keeper's target column is 528 when the match state is 8 and 520 otherwise. It is
            // negated for the left side and converted to fixed point by << 8.
            int destX = 528 - ((s_matchState == 8) ? 0 : 8);
            destX = m_leftSide ? -destX : destX;
            m_GK.m_destX = destX << 8;
            m_GK.m_destY = 0;
            m_GK.m_coachSetTacState = 18;
        }
    }

    private void gkRefreshCoachOrder()
    {
        m_haveNewOrder[0] = true;
        if (m_GK.m_withBall)
        {
            if (m_GK.m_tacState != 16)
            {
                deleteAllCommand(0);
                m_GK.m_coachSetTacState = 16;
            }
        }
        else
        {
            if (m_GK.m_tacState == 17)
            {
                m_GK.m_coachSetTacState = 17;
            }
            else
            {
                m_GK.m_coachSetTacState = 14;
                // Leaving the hold state resets the guard-position counter.
                m_ctrGKGuardPos = 0L;
            }
        }
    }

    public final boolean gkIsLastDefender()
    {
        if (CPlayer.findNearestToBallInTeam(m_ID, true).m_Number == 0 && Actor.s_football.m_posY < 24192 && Actor.s_football.m_posY > -24192)
        {
            return true;
        }
        return false;
    }

    private boolean getGuardPos()
    {
        int destBallX = m_leftSide ? -134912 : 134912;
        int destBallY = 0;

        int GKX = m_GK.m_destX;
        int GKY = m_GK.m_destY;

        int ballDestX, ballDestY;
        if (Actor.s_ball_state == 1 || Actor.s_ball_state == 2 || Actor.s_ball_state == 10 || Actor.s_ball_state == 9)
        {
            ballDestX = Actor.s_football.m_destX;
            ballDestY = Actor.s_football.m_destY;
        }
        else
        {
            ballDestX = Actor.s_football.m_posX;
            ballDestY = Actor.s_football.m_posY;
        }
        int dx = ballDestX - destBallX;
        int dy = ballDestY - destBallY;
        int absdx, absdy;
        absdx = Math.abs(dx);
        absdy = Math.abs(dy);

        int lengthL, GoalToBall = 0;

        lengthL = Device.fastDistance(dx, dy);

        int distL = 0; // 距离龙门的距离

        if (isPointInMyFBZ(Actor.s_football.m_posX, Actor.s_football.m_posY) && gkIsLastDefender())
        {
            distL = Device.limit(absdx, 24576, 33792);
            // |dx| is clamped to 24576..33792 and mapped to 50..70. For example, 29184 gives 60.
            distL = 50 + (distL - 24576) * 20 / 9216;
        }
        else
        {
            distL = Device.limit(absdx, 16384, 196608);

            // Otherwise |dx| is clamped to 16384..196608 and mapped to 32..64. For example, 106496
            // gives 48.
            distL = 32 + (distL - 16384) * 32 / 180224;
        }

        // The keeper is placed distL units from the goal centre along the line to the ball.
        // lengthL is zero when the ball is exactly at the goal centre.
        int tempX = distL * dx / lengthL;
        int tempY = distL * dy / lengthL;

        m_GK.m_destX = destBallX + (tempX << 8);
        m_GK.m_destY = destBallY + (tempY << 8);

        // The target is clamped to the goal area: x no further out than 133120 toward the goal
        // line side, and y within ±7168.
        if (m_leftSide)
        {
            if (m_GK.m_destX < -133120)
            {
                m_GK.m_destX = -133120;
            }
        }
        else if (m_GK.m_destX > 133120)
        {
            m_GK.m_destX = 133120;
        }
        if (m_GK.m_destY < -7168)
        {
            m_GK.m_destY = -7168;
        }
        if (m_GK.m_destY > 7168)
        {
            m_GK.m_destY = 7168;
        }

        // Returns whether the target moved, comparing it with the target held on entry.
        if (m_GK.m_destX == GKX && m_GK.m_destY == GKY)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    private boolean checkGKInGardZone(int ballx, int bally, int px, int py)
    {
        ballx = ballx >> 8;
        bally = bally >> 8;

        px = px >> 8;
        py = py >> 8;
        int goalX = 528; // 龙门X
        if (m_leftSide)
        {
            goalX = -goalX;
        }
        int goalMaxY = 189;
        int oBigLineMaxX = goalX;
        int flag = 0;
        // These are three same-side tests against the triangle formed by the keeper and the goal
        // posts at ±189. All three must pass for the ball to count as inside.
        if (((goalMaxY - py) * (ballx - px) + (px - goalX) * (bally - py))
                * ((goalMaxY - py) * (oBigLineMaxX - px) + (px - goalX) * (-goalMaxY - py)) >= 0)
        {
            flag++;
        }
        if (((-goalMaxY - py) * (ballx - px) + (px - oBigLineMaxX) * (bally - py))
                * ((-goalMaxY - py) * (goalX - px) + (px - oBigLineMaxX) * (goalMaxY - py)) >= 0)
        {
            flag++;
        }
        if ((-2 * goalMaxY * (ballx - goalX) + (goalX - oBigLineMaxX) * (bally - goalMaxY))
                * (-2 * goalMaxY * (px - goalX) + (goalX - oBigLineMaxX) * (py - goalMaxY)) >= 0)
        {
            flag++;
        }
        if (flag >= 3)
        {
            return true;
        }
        return false;
    }

	/**
	 * Records the current period as the last one and restarts the switch counter; s_period itself
	 * changes only later, in updatePeriodSwitch.
	 */
	private static void setPeriodSwitch(int nextPeriod) {
		s_Lastperiod = s_period;
		s_Nextperiod = nextPeriod;
		s_ctrPeriodSwitching = 0;
		s_periodSwitching = true;
	}

	/**
	 * Called once per frame while a switch is in progress: the period changes on the eighth call
	 * and the switch ends on the sixteenth, resetting the match-state counter.
	 */
	public static void updatePeriodSwitch() {
		if (s_ctrPeriodSwitching == 8) {
			s_period = s_Nextperiod;

		}
		if (s_ctrPeriodSwitching == 16) {
			s_ctrMatchState = 0;
			s_periodSwitching = false;
		}
		s_ctrPeriodSwitching++;
	}

	static private int getNextPenaltyKickerID(int teamID) {
		int id = 0;
		for (int i = 0; i < 11; i++) {
			if (s_teams[teamID].m_players[i].m_court == 0) {
				id++;
			}
		}
		// pick the kicker counting back from the last one on court, one per two rounds
		int kickerIndex = (((id - 1) - (s_shootoutRound >> 1)) + id) % id;
		int index = 0;
		int i;
		for (i = 0; i < 11; i++) {
			if (s_teams[teamID].m_players[i].m_court == 0) {
				if (kickerIndex == index) {
					return i;
				}
				index++;
			}
		}
		// Reached only when no on-court player matched the index; the result is then 11.
		return i;
	}

	/**
	 * Chooses the goalkeeper's tactic state (14, 15, 16, 17 or 18) from ball position and
	 * ownership and queues commands for player slot 0, the keeper. Most branches clear the slot-0
	 * command queue before adding, so earlier orders never mix with new ones.
	 */
	private void gkTakeCoachOrder(CPlayer goalKeeper, int disToBall) {
		// don't move when penalty taken
		if (Device.s_whichHalf == 5
				&& !CTeam.s_isGKSavingPenalty) {
			return;
		}
		boolean safe = false;
		int absBallX = Math.abs(Actor.s_football.m_posX);
		int destX = 0, destY = 0;

		// Dangerous means the ball is behind the keeper's x toward his own goal, within 9216 of
		// the centre line in y, and in none of the excluded ball states.
		boolean whetherDangerous = (m_leftSide ? (Actor.s_football.m_posX < goalKeeper.m_posX)
				: (Actor.s_football.m_posX > goalKeeper.m_posX))
				&& (Math.abs(Actor.s_football.m_posY) < 9216)
				&& (Actor.s_ball_state != 0)
				&& (Actor.s_ball_state != 1)
				&& (Actor.s_ball_state != 2)
				&& (Actor.s_ball_state != 10)
				&& (Actor.s_ball_state != 9);
		if ((CPlayer.s_ballOwner == null) && (CPlayer.s_ballFastOwner == null)) {
			destX = m_leftSide ? (-133120) : (133120);
			destY = (s_ballRealDestY != -1) ? (s_ballRealDestY)
					: (Actor.s_football.m_destY);
			// The target counts as safe when its y is within 9472 of centre, or when the keeper is
			// within 10240 of it and it lies within 10496. && binds tighter than ||, so the
			// keeper-distance test only applies together with the wider range.
			safe = (destY <= 9472 && destY >= -9472)
					|| (Math.abs(goalKeeper.m_posY - destY) < 10240)
					&& (destY <= 10496 && destY >= -10496);
			// With the ball already at rest near the goal line, the keeper goes to the ball itself
			// instead of the goal-line point.
			if (safe
					&& Actor.s_ballDestReached
					&& Actor.s_ball_state != 1
					&& Actor.s_ball_state != 2
					&& Actor.s_ball_state != 10
					&& Actor.s_ball_state != 9
					&& absBallX > 121856) {
				destX = Actor.s_football.m_posX;
				destY = Actor.s_football.m_posY;
			}
		}
		if (safe && (goalKeeper.m_tacState != 17)
				&& ((CPlayer.s_ballLastPlayer == null) || (CPlayer.s_ballLastPlayer.m_myTeam.m_ID != m_ID))
				&& (absBallX < 135168)
				&& (absBallX > SHOOT_DANGER_DISTANCE)
				&& (s_matchState == 0 || s_period != 0 && s_period != 3)
				&& (s_isGKSavingPenalty || (goalKeeper.m_destX != destX) || (goalKeeper.m_destY != destY))) {
			goalKeeper.m_tacState = 17;
			goalKeeper.m_destX = destX;
			goalKeeper.m_destY = destY;
			deleteAllCommand(0);
		}

		if ((!s_isGKSavingPenalty)
				&& m_state == -1
				&& (goalKeeper.m_tacState != 17)
				&& (CPlayer.s_ballOwner == null)
				&& (CPlayer.s_ballFastOwner == null)
				&& ((CPlayer.s_ballLastOwner == null) || (CPlayer.s_ballLastOwner.m_myTeam.m_ID != m_ID))
				&& (Actor.s_ball_state != 2)
				&& (Actor.s_ball_state != 9)) {
			CPlayer nearestToBallTeamPlayer = CPlayer.findNearestToBallInTeam(
					m_ID, true);
			if ((nearestToBallTeamPlayer != null)
					&& (nearestToBallTeamPlayer.m_Number == 0)
					&& (Actor.s_football.m_posY < 24192)
					&& (Actor.s_football.m_posY > -24192)) {
				CPlayer nearestPlayer = CPlayer.findNearestToBallInTeam(
						1 - m_ID, false);
				CPlayer nearestOwnPlayer = CPlayer.findNearestToBallInTeam(
						m_ID, false);
				int ballDesX = Actor.s_ballDestReached ? Actor.s_football.m_posX
						: Actor.s_football.m_destX;
				int ballDesY = Actor.s_ballDestReached ? Actor.s_football.m_posY
						: Actor.s_football.m_destY;

				if ((Actor.s_ball_state == 10)
						|| (Actor.s_ball_state == 1)) {
					ballDesX = Actor.s_football.m_destX;
					ballDesY = Actor.s_football.m_destY;
				}
				int playerGoalDis = Device.fastDistance(nearestOwnPlayer.m_posX
						- ballDesX, nearestOwnPlayer.m_posY - ballDesY);
				int oppoGoalDis = Device.fastDistance(nearestPlayer.m_posX
						- ballDesX, nearestPlayer.m_posY - ballDesY);

				// The keeper comes out only when an opponent is at least as close as our nearest
				// player, the landing point is in our zone, and the keeper beats the opponent by
				// more than 3072.
				if ((playerGoalDis >= oppoGoalDis)
						&& isPointInMyFBZ(ballDesX, ballDesY)
						&& (((Device.fastDistance(goalKeeper.m_posX - ballDesX, goalKeeper.m_posY
								- ballDesY)) + 3072) < oppoGoalDis)
						&& (Actor.s_ball_state != 1)
						&& (Actor.s_ball_state != 10)) {
					deleteAllCommand(0);
					goalKeeper.m_tacState = 15;
				}
			}
		}

		switch (goalKeeper.m_tacState) {
		case 14:
			if ((CPlayer.s_ballOwner == null) && (CPlayer.s_ballFastOwner == null)) {
				if ((m_state == -1)
						&& ((isPointInMyFBZ(Actor.s_football.m_posX,
								Actor.s_football.m_posY) && (disToBall < 17920)
								&& gkIsLastDefender()
								&& (Actor.s_ball_state != 10)
								&& (Actor.s_ball_state != 1)
								&& (Actor.s_ball_state != 2)
								&& (Actor.s_ball_state != 9))
						|| ((disToBall < 71680)
								&& (Actor.s_ball_state == 10) && isPointInSmallMyFBZ(
									Actor.s_football.m_destX,
									Actor.s_football.m_destY)))
						|| whetherDangerous) {
					goalKeeper.m_tacState = 15;
					if (Actor.s_ball_state != 10) {
						deleteAllCommand(0);
						return;
					}
					int startFrame = 0, endFrame = 0;
					// Scans the next 30 predicted frames: startFrame is the first descending frame
					// below height 10240, endFrame the frame before the first descending one below
					// 13312. Reads up to index s_ctrFutureBallFrame+30, so the prediction arrays
					// must be that long.
					for (int i = Actor.s_ctrFutureBallFrame; i < Actor.s_ctrFutureBallFrame
							+ 30; i++) {
						if ((Actor.s_futureBallPosZ[i] < 10240)
								&& (Actor.s_futureBallPosZ[i] > 0)
								&& (Actor.s_futureBallPosZ[i + 1] < Actor.s_futureBallPosZ[i])) {
							if (startFrame == 0) {
								startFrame = i;
							}
						}
						if ((Actor.s_futureBallPosZ[i] < 13312)
								&& (Actor.s_futureBallPosZ[i] > 0)
								&& (Actor.s_futureBallPosZ[i + 1] < Actor.s_futureBallPosZ[i])) {
							endFrame = i - 1;
							break;
						}
					}
					// The catch frame is random in the range; if no frame matched, both stay 0 and
					// frame 0 is used.
					s_GKGetBallFrame = Device.random(startFrame, endFrame);
					int x = Actor.s_futureBallPosX[s_GKGetBallFrame], y = Actor.s_futureBallPosY[s_GKGetBallFrame];

					// A catch point inside 17408 of centre and beyond 121856 in x is at the goal
					// mouth, so state 15 is kept and the keeper runs for the ball; otherwise he
					// falls back to state 14.
					if ((y > -17408) && (y < 17408)
							&& Math.abs(x) > 121856) {
						deleteAllCommand(0);
						return;
					}
					goalKeeper.m_tacState = 14;
				}
			} else {
				if ((CPlayer.s_ballOwner != null)
						&& (goalKeeper.m_withBall)) {
					deleteAllCommand(0);

					CPlayer.s_ballOwner.m_tacState = 16;
					return;
				}
				if (m_state == -1) {
					int playerDarkDis = Device.fastDistance(Actor.s_football.m_posX
							+ (m_leftSide ? 135168 : -135168),
							Actor.s_football.m_posY);
					if (isPointInMyFBZ(Actor.s_football.m_posX,
							Actor.s_football.m_posY)
							&& ((disToBall < 10240)
									|| whetherDangerous || (playerDarkDis < (18 * goalKeeper.m_speed)))) {
						deleteAllCommand(0);
						goalKeeper.m_tacState = 15;
						return;
					}
				}
			}
			if ((m_state == -1)
					&& Actor.s_ball_state == 10
					&& goalKeeper.m_tacState != 15) {

				// During state 10 the keeper recentres on y=0 and keeps his current x.
				goalKeeper.m_destY = 0;

				if (goalKeeper.m_destY != goalKeeper.m_posY) {
					deleteAllCommand(0);
					addCommand(0, 1, goalKeeper.m_destX,
							goalKeeper.m_destY, -1);
					addCommand(0, 6, -1, -1, -1);
					return;
				}
				break;
			}
			// Post-increment means the guard position is recomputed only after a few frames of
			// waiting; the counter resets to 0 when a move is issued.
			if (m_ctrGKGuardPos++ > 3L && getGuardPos() && Actor.s_ball_state != 10) {
				deleteAllCommand(0);
				addCommand(0, 1, goalKeeper.m_destX,
						goalKeeper.m_destY, -1);
				addCommand(0, 6, -1, -1, -1);
				m_ctrGKGuardPos = 0L;
				return;
			}
			break;
		case 15:
			if (((CPlayer.s_ballOwner == null) && (CPlayer.s_ballFastOwner == null))) {
				// When the keeper is close or the ball is nearly still, he goes to the ball's
				// current position rather than its destination.
				boolean noNeedCommand = (goalKeeper.m_disToBall < 10240)
						|| ((Device.fastDistance(Actor.s_football.m_vX,
								Actor.s_football.m_vY)) < 2048);
				int dirX = Actor.s_football.m_destX;
				int dirY = Actor.s_football.m_destY;

				if (Actor.s_ball_state == 10) {
					dirX = Actor.s_futureBallPosX[s_GKGetBallFrame];
					dirY = Actor.s_futureBallPosY[s_GKGetBallFrame];
					if ((Math.abs(dirY - goalKeeper.m_posY) < 128)
							&& (Math.abs(dirX - goalKeeper.m_posX) < 128)
							&& ((dirY > -17408) && (dirY < 17408))
							&& (Math.abs(dirX) > 121856)) {
						goalKeeper.m_tacState = 17;
					}
				}
				if (noNeedCommand) {
					dirX = Actor.s_football.m_posX;
					dirY = Actor.s_football.m_posY;
				}
				deleteAllCommand(0);

				addCommand(0, 1, dirX, dirY, 1);
				return;
			}
			if (CPlayer.s_ballOwner != null && goalKeeper.m_withBall) {
				deleteAllCommand(0);
				goalKeeper.m_tacState = 16;
				return;
			}
			if (m_state == -1) {
				deleteAllCommand(0);
				int goalX = m_leftSide ? -135168 : 135168;
				CPlayer ballHolder = CPlayer.s_ballOwner != null ? CPlayer.s_ballOwner
						: CPlayer.s_ballFastOwner;
				int interceptDir = CPlayer.dirTo(ballHolder.m_posX - goalX,
						ballHolder.m_posY);

				if (!checkGKInGardZone(goalKeeper.m_destX, goalKeeper.m_destY,
						ballHolder.m_posX, ballHolder.m_posY)) {
					getGuardPos();
					deleteAllCommand(0);
					addCommand(0, 1, goalKeeper.m_destX,
							goalKeeper.m_destY, 1);
					addCommand(0, 6, -1, -1, -1);
					return;
				}

				// Facing straight at the goal along the intercept line sends the keeper back to
				// guarding instead of charging.
				if (ballHolder.m_currDir == interceptDir) {
					goalKeeper.m_tacState = 14;
					m_ctrGKGuardPos = 0L;
					return;
				}
				int dis = Device.fastDistance(Actor.s_football.m_posX
						+ Actor.s_football.m_vX - goalKeeper.m_posX,
						Actor.s_football.m_posY + Actor.s_football.m_vY
								- goalKeeper.m_posY);
				if (dis < 3072 && disToBall < 5120) {
					addCommand(0, 100, -1, -1, -1);
					return;
				}

				if (disToBall >= 10240 && !(whetherDangerous)) {
					// (interceptDir + 4) & 7 is the opposite of the eight directions, so the
					// target sits 5120 from the ball on the goal side.
					CPlayer.parseVector(5120, ((interceptDir + 4) & 7));
					addCommand(0, 1, Actor.s_football.m_posX
							+ CPlayer.s_vectorX, Actor.s_football.m_posY
							+ CPlayer.s_vectorY, 1);
					return;
				}
				addCommand(0, 1, Actor.s_football.m_posX,
						Actor.s_football.m_posY, -1);
				return;
			}
			goalKeeper.m_tacState = 14;
			m_ctrGKGuardPos = 0L;
			return;
		case 16:
			// Passing is attempted on even hold counters unless the keeper holds it in hand, and
			// is forced once 48 is reached.
			if (!Actor.s_ball_heldbygk && (CPlayer.s_ctrWithBall % 2 == 0)
					|| CPlayer.s_ctrWithBall >= 48) {
				deleteAllCommand(0);
				int passdirection = m_leftSide ? 2 : 6;
				boolean passed = false;
				// Tries the three directions around the forward one at range 9 before the straight
				// one at range 6.
				for (int i = passdirection - 1; i <= (passdirection + 1); i++) {
					if (goalKeeper.selectPassPoint(i, 9)) {
						passed = true;
						break;
					}
				}
				if (!passed) {
					passed = goalKeeper.selectPassPoint(passdirection, 6);
				}

				if (!passed) {
					// Fallback: the next player between 1 and 10 receives the pass at that
					// player's destination.
					CPlayer.s_passPlayerNumber = getNextPlayerID(m_ID, 1,
							10, 1);
					CPlayer.s_passPointX = m_players[CPlayer.s_passPlayerNumber].m_destX;
					CPlayer.s_passPointY = m_players[CPlayer.s_passPlayerNumber].m_destY;
				}
				deleteAllCommand(CPlayer.s_passPlayerNumber);
				addCommand(CPlayer.s_passPlayerNumber, 12, -1,
						-1, 1);

				if (Math.abs(CPlayer.dirDifference(passdirection, goalKeeper.m_currDir)) > 1) {
					addCommand(0, 6, -1, -1,
							passdirection);
				}

				addCommand(0, 3, CPlayer.s_passPointX,
						CPlayer.s_passPointY, 5120);
			}
			if (CPlayer.s_ballOwner == null) {
				goalKeeper.m_tacState = 14;
				m_ctrGKGuardPos = 0L;
				return;
			}
			break;
		case 17:
			if (goalKeeper.m_currState != 7) {
				int id = 3;
				boolean saved = false;
				if (s_isGKSavingPenalty) {
					saved = true;
					CPlayer.s_savePointX = m_leftSide ? -135168
							: 135168;
					if (m_type == 1) {
						// Only type 1 teams pick a new random dive direction; others keep the
						// stored one.
						s_savePenaltyDir = Device.random(-1, 1);
					}

					if (s_savePenaltyDir == -1) {
						// 10239 keeps the save point just inside the 10240 bound used elsewhere.
						CPlayer.s_savePointY = -10239;
					} else if (s_savePenaltyDir == 1) {
						CPlayer.s_savePointY = 10239;
					} else {
						CPlayer.s_savePointY = 0;
					}
					CPlayer.s_savePointZ = (Actor.s_football.m_destZ < 6144) ? (0)
							: (11776);
				} else {
					int saveFrame = -1;
					if (Actor.s_ball_state == 10) {
						for (int i = Actor.s_ctrFutureBallFrame; i < Actor.s_ctrFutureBallFrame
								+ 3; i++) {
							if ((Math.abs(Actor.s_futureBallPosX[i]
									- goalKeeper.m_posX) < 256)
									&& (Math.abs(Actor.s_futureBallPosY[i]
											- goalKeeper.m_posY) < 256)) {
								saveFrame = i;
								break;
							}
						}
					} else if (m_leftSide ? (Actor.s_football.m_vX < 0 && Actor.s_football.m_posX > goalKeeper.m_posX)
							: (Actor.s_football.m_vX > 0 && Actor.s_football.m_posX < goalKeeper.m_posX)) {
						id = 0;
						for (int i = Actor.s_ctrFutureBallFrame; i < Actor.s_ctrFutureBallFrame
								+ 3; i++) {
							id++;
							if (safe
									&& (m_leftSide ? (Actor.s_futureBallPosX[i] <= -135168)
											|| (Actor.s_futureBallPosX[i] <= goalKeeper.m_posX)
											: (Actor.s_futureBallPosX[i] >= 135168)
													|| (Actor.s_futureBallPosX[i] >= goalKeeper.m_posX))) {
								saveFrame = i;
								break;
							}
						}
					}
					if ((saveFrame == -1)
							&& (Math.abs(Actor.s_futureBallPosX[0]) > Math
									.abs(goalKeeper.m_posX))) {
						id = 0;
						for (int i = Actor.s_ctrFutureBallFrame; i < Actor.s_ctrFutureBallFrame
								+ 3; i++) {
							id++;
							// Finds the predicted frame where the ball crosses the keeper's y,
							// with direction taken from the ball's y speed; i==0 avoids reading
							// index -1.
							if (((Actor.s_football.m_vY > 0) ?

							((Actor.s_futureBallPosY[i] >= goalKeeper.m_posY)
									&& (Actor.s_futureBallPosY[i == 0 ? 0 : i - 1] <= goalKeeper.m_posY))
									: ((Actor.s_futureBallPosY[i] <= goalKeeper.m_posY)
											&& (Actor.s_futureBallPosY[i == 0 ? 0
													: i - 1] >= goalKeeper.m_posY)))
									&& (Math
											.abs(Actor.s_futureBallPosX[i]) <= Math
											.abs(135168))) {
								saveFrame = i;
								break;
							}
						}
					}
					if (saveFrame >= 0) {
						CPlayer.s_savePointX = Actor.s_futureBallPosX[saveFrame];
						CPlayer.s_savePointY = Actor.s_futureBallPosY[saveFrame];
						CPlayer.s_savePointZ = Actor.s_futureBallPosZ[saveFrame];
						saved = true;
					}
				}
				if (saved) {
					if ((m_commandList[0] != 12)
							&& (id == 3)) {
						deleteAllCommand(0);
						boolean firstPlayerCatch = (Device.random(0, 100) < 10 * goalKeeper.m_curAbilityReact) ? false
								: true;
						if (!firstPlayerCatch) {
							addCommand(0, 12, -1, -1, 1);
						}
					} else {
						deleteAllCommand(0);
					}
					if (goalKeeper.m_currDir != goalKeeper.m_dirToBall)
						addCommand(0, 6, -1, -1,
								goalKeeper.m_dirToBall);
					addCommand(0, 100, -1, -1, -1);
					return;
				}
				if (CPlayer.s_ballOwner != null) {
					if (goalKeeper.m_withBall) {
						deleteAllCommand(0);
						goalKeeper.m_tacState = 16;
						return;
					}
					goalKeeper.m_tacState = 14;
					m_ctrGKGuardPos = 0L;
					return;
				}
				if (m_commandIndex[0] == 0
						&& (Actor.s_ball_state != 10)) {
					if (safe) {
						if (isPointInMyFBZ(Actor.s_football.m_posX,
								Actor.s_football.m_posY) && (Device
								.fastDistance(Actor.s_football.m_vX,
										Actor.s_football.m_vY)) < 2300) {
							addCommand(0, 1, Actor.s_football.m_posX,
									Actor.s_football.m_posY, -1);
							return;
						}
						// if you can't get to the ball, go to defense
						// point.
						addCommand(0, 1, goalKeeper.m_destX,
								goalKeeper.m_destY, 1);
						addCommand(0, 6, -1, -1,
								-1);
						return;
					}
					goalKeeper.m_tacState = 14;
					m_ctrGKGuardPos = 0L;
					return;
				}
				if ((CPlayer.s_ballLastOwner == goalKeeper)
						&& Math.abs(Actor.s_football.m_posY) < 68
						&& absBallX > 106496) {
					deleteAllCommand(0);
					addCommand(0, 1, Actor.s_football.m_posX,
							Actor.s_football.m_posY, -1);
					return;
				}
			}
			break;

		// freeze some frames
		case 18:
			// Keeps the keeper frozen while match state 4 holds in periods up to 5.
			if (s_matchState == 4
					&& s_period <= 5) {
				// keep freezing
				deleteAllCommand(0);
				return;
			}
			if (m_commandIndex[0] == 0) {
				addCommand(0, 1, goalKeeper.m_destX,
						goalKeeper.m_destY, -1);
				addCommand(0, 6, -1, -1, -1);
			}
			break;
		default:
			break;

		}

	}
	

	/**
	 * Records the new restart state and kicker, updates stats, and resets the per-state flags and
	 * counters; kickTeamID must index s_teams, and s_team0 and s_team1 must already be set.
	 */
	public static void setMatchState(int matchState, int kickTeamID, int placementX, int placementY)
	{					
		// The result is discarded, so this only advances the random sequence once per state
		// change.
		Device.random(0, 3);
		
		s_sideCelebration = false;
		s_specialCelebration = false;
		// Side celebration applies only when state 9 is entered, the match may end, s_aiMode is
		// not 3 and isWin() holds.
		if (matchState == 9 && Device.canEndMatch() && Device.s_aiMode != 3 && Device.isWin())
		{
			if ( Device.s_whichHalf == 5 )//shootout
			{
				// In a shootout, even rounds celebrate with the next penalty kicker of team 0 and
				// odd rounds with its goalkeeper.
				if (s_shootoutRound % 2 == 0){
					s_sideCelePlayer = s_team0.m_players[getNextPenaltyKickerID(0)];
				}
				else{
					s_sideCelePlayer = s_team0.m_GK;
				}
			}
			else
			{
				s_sideCelePlayer = CPlayer.s_focusPlayer;
			}
			s_sideCelebration = true;
		}

	
		if (matchState == 5)
		{
			Device.increaseValueOfStatItem(kickTeamID, 2);
		}

		else if (matchState == 7 || matchState == 6)
		{
			// Stat item 3 is not counted when the fouling player and the current kick player are
			// on the same team; if either is null it is always counted.
			if (s_foulPlayer == null || s_kickPlayer == null || 
					s_foulPlayer.m_myTeam.m_ID != s_kickPlayer.m_myTeam.m_ID)
			{
				Device.increaseValueOfStatItem(kickTeamID, 3);
			}
		}
	
				
		s_matchState 	= matchState;
		s_kickTeamID 	= kickTeamID;
		s_kickTeam 		= s_teams[kickTeamID];
		s_placementX	= placementX;
		s_placementY 	= placementY;
		
		if (matchState == 1)
		{
			if(Device.s_weather!=0)
			{
				Device.initSnow();
			}
			
			setAllPlayerStand();
			CPlayer.s_ballFastOwner = null;
		}
		
		if (matchState == 7 || matchState == 6)
		{
			// Free-kick and direct-kick spots are clamped to ±133888 by ±84736 so the restart
			// never starts off the pitch.
			s_placementX	= Device.limit(placementX, -133888, 133888);	
			s_placementY	= Device.limit(placementY, -84736,  84736);
			
			// 禁区任意球
			if (s_kickTeam.m_leftSide && placementX < -106496 || !s_kickTeam.m_leftSide && placementX > 106496)
				s_placementX = s_kickTeam.m_leftSide ? -106496 : 106496; 
		}
		
		if (matchState == 2)
			s_period 	= 4;
		else
			s_period 	= 0;
		
		s_ctrMatchState = 0;
		// State 8 forbids passing; states 1, 2, 3 and 8 forbid long passes.
		s_allowPass 	= (matchState != 8);
		s_allowLongPass = (matchState != 1 && matchState != 2 && 
				matchState != 3 && matchState != 8);
		// Shooting needs state 7 or 8, a ball owner, and that owner within shooting range.
		s_allowShoot 	= (matchState == 8 || matchState == 7) && CPlayer.s_ballOwner != null && CPlayer.s_ballOwner.calShootRange();
		if ( CPlayer.s_ballOwner != null && 
				 (matchState == 7 || matchState == 6) )
		{
			Device.setSpecialCamera(false, CPlayer.s_ballOwner, false);
		}
		s_team0.m_needRefresh = false;
		s_team1.m_needRefresh = false;
		
		// 摆放光标初始位置 (0,0)
		s_placementScreenCursorX = 0;
		s_placementScreenCursorY = 0;
		
		
		// 电脑摆放开关
		s_placementByCPU = (s_kickTeam.m_type == 1) && 
								(s_matchState == 5 || 
								 s_matchState == 3 || 
								 s_matchState == 6 || 
								 s_matchState == 7 || 
								 s_matchState == 4);
		
		s_isGKSavingPenalty = (s_matchState == 8);
		s_savePenaltyDir = 0;

		if (s_matchState <= 9 && Device.canEndMatch() && s_matchState == 9)
		{
			return;
		}
	}

	private static void setAllPlayerStand()
	{
		for (int i = 0; i < 11; i++)
		{
			// During state 1 the player in slot 0 of each team is not reset by stand(), but every
			// player's velocity is still zeroed.
			if (!(i == 0 && s_matchState == 1))
			{
				s_team0.m_players[i].stand(true);
				s_team1.m_players[i].stand(true);
			}

			s_team0.m_players[i].m_vX = 0;
			s_team0.m_players[i].m_vY = 0;
			s_team0.m_players[i].m_vZ = 0;
			
			s_team1.m_players[i].m_vX = 0;
			s_team1.m_players[i].m_vY = 0;
			s_team1.m_players[i].m_vZ = 0;
		}
	}

	
	private static int getPlayerInitalPosX(CPlayer player)
	{
		int formationGridX;
		if (s_kickTeamID == player.m_myTeam.m_ID)
			formationGridX = (player.m_formationGridX + 16) *4/5 - 16;
		else
			formationGridX = (player.m_formationGridX + 16) *2/3 - 16;

		// Players whose m_role is not 0 are kept at grid -11 or higher.
		if (player.m_role != 0 && formationGridX < -11) 
			formationGridX = -11;
	
		// The result is capped at -1, or at -3 for players with formation Y in -2..2.
		if (formationGridX > -3 && player.m_formationGridY > -3 && player.m_formationGridY < 3)
			formationGridX = -3;
		else if (formationGridX > -1) 
			formationGridX = -1;
			
		return player.m_myTeam.GridToPos(formationGridX);
	}
	
	public static void clearAll()
	{
		for (int i = 0; i < 2; i++)
		{
			for (int j = 0; j < 11; j++)
			{
				CPlayer p = s_teams[i].m_players[j];

				s_teams[i].m_haveNewOrder[j]	= false;
				
				p.m_coachSetTacState 	= -1;
				p.m_tacState 			= -1;	
				p.m_doHumanWallJump		= false;
	
				// X must be computed before Y because getPlayerInitalPosX reads s_kickTeamID,
				// which setMatchState has already updated.
				p.m_posX 				= getPlayerInitalPosX(p); 
				p.m_posY 				= s_teams[i].GridToPos(p.m_formationGridY); 
				p.m_posZ 				= 0; 
				p.m_currDir 			= (i == 0 ? 2 : 6);
			}
		}
		
		setAllPlayerStand();
		
		s_team0.initCommandList();
		s_team1.initCommandList();
		
		if (CPlayer.s_ballOwner != null) 
			CPlayer.s_ballOwner.loseBall();
		
		CPlayer.s_ballFastOwner = null; 		
		CPlayer.clearBallReceivers(true, null);
		
		s_team0.m_potentialPlayer = null;
		s_team1.m_potentialPlayer = null;			
		
		Actor.s_ball_heldbyplayer = false;
		
		s_team0.m_morale = 0;
		s_team1.m_morale = 0;
	}
		
	private static int getNextPlayerID(int teamID, int fromID, int toID, int step)
	{
		// Returns the first slot from fromID, moving by step, whose m_court is 0, or -1 if none.
		// toID is exclusive and must be reachable by step, or the loop overruns the array.
		for (int i = fromID; i != toID; i += step)
		{
			if (s_teams[teamID].m_players[i].m_court == 0)
				return i;
		}
		return -1;
	}

    /**
     * Steps the current set piece once per tick. s_matchState picks the kind of restart, s_period
     * picks the phase within it, and s_ctrMatchState counts ticks in that phase. The return value
     * is true on ticks where the caller should run the rest of the match update. The check at the
     * top must read the previous state before it is overwritten, or s_matchStateChanged would
     * always be false.
     */
    public static boolean updatePlacement()
    {
        s_matchStateChanged = ((s_matchLastState != s_matchState) || (s_Lastperiod != s_period));
        s_matchLastState = s_matchState;
        s_Lastperiod = s_period;

        // Some phases jump this counter to sentinels (37, 50, 200, 10000) that their own checks
        // test for. Phase 5 counts up from 10000, so its timeouts are written as 10000 plus a
        // number of ticks.
        s_ctrMatchState++;
        switch (s_matchState)
        {
        case 0:
            // Shootout kicks are settled only once the tick counter passes s_penaltyEndTime, which
            // leaves time for the ball flight and the reaction first.
            if ((Device.s_whichHalf == 5) && (Device.s_tickCounter > s_penaltyEndTime))
            {
                Actor.netTag = false;
                if (s_penaltySuccessful)
                {
                    // The round index modulo 2 gives the kicking team's ID, so team 0 kicks in
                    // even rounds.
                    s_teams[s_shootoutRound % 2].m_goals++;
                    Device.recordGoalInfo(s_leftTeamID);
                }
                // Modulo 10 keeps sudden-death rounds inside the array, so round 10 reuses slot 0
                // and so on.
                s_shootoutResult[s_shootoutRound % 10] = s_penaltySuccessful;
                // 2 means nobody has won yet; 0 or 1 is the ID of the winning team.
                int winner = 2;
                // In the first ten kicks, the result is settled early when the remaining kicks
                // cannot change the outcome. Filling each untaken slot with alternating outcomes
                // gives a projection used only for this count, and later kicks overwrite those
                // slots.
                if (s_shootoutRound < 10)
                {
                    // fill the remaining rounds with alternating results to see whether the shootout is already decided
                    boolean s_penaltySuccessful1 = CTeam.s_penaltySuccessful;
                    for (int j = s_shootoutRound + 1; j < 10; j++)
                    {
                        s_shootoutResult[j] = s_penaltySuccessful1;
                        s_penaltySuccessful1 = !s_penaltySuccessful1;
                    }

                    int kickerGoals = 0;
                    int otherGoals = 0;
                    for (int n = 0; n < 10; n++)
                    {
                        if (s_shootoutResult[n])
                        {
                            if (n % 2 == s_kickTeamID)
                            {
                                kickerGoals++;
                            }
                            else
                            {
                                otherGoals++;
                            }
                        }
                    }
                    // A scored kick can only settle the shootout in the kicker's favour, and a
                    // missed kick only in the other team's favour.
                    if (s_penaltySuccessful)
                    {
                        if (kickerGoals > otherGoals)
                        {
                            winner = s_kickTeamID;
                        }

                    }
                    else if (kickerGoals < otherGoals)
                    {
                        winner = 1 - s_kickTeamID;
                    }
                }
                else if ((s_shootoutRound % 2 == 1) && (s_shootoutResult[s_shootoutRound % 10] != s_shootoutResult[(s_shootoutRound % 10 - 1)]))
                {
                    if (s_penaltySuccessful)
                    {
                        winner = s_kickTeamID;
                    }
                    else
                    {
                        winner = 1 - s_kickTeamID;
                    }
                }
                // Nobody has won yet, so the teams swap ends and the next round's penalty is set
                // up. 106496 is the placement X passed for it.
                if (winner == 2)
                {
                    s_leftTeamID = 1 - s_leftTeamID;
                    s_team0.m_leftSide = (!s_team0.m_leftSide);
                    s_team1.m_leftSide = (!s_team1.m_leftSide);
                    setMatchState(8, s_leftTeamID, 106496, 0);
                    s_shootoutRound++;
                }
                else
                {
                    setMatchState(9, s_leftTeamID, Actor.s_football.m_posX, Actor.s_football.m_posY);
                    Device.menuStatusAfterLoad = 106;
                    CState.changeMenuState(264);
                    // The counter is capped at 255, so it stops there instead of growing without
                    // limit.
                    if (Device.s_gameRunTime < 255)
                    {
                        Device.s_gameRunTime++;
                    }
                }
            }
            return false;
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
            // Grid coordinates are refreshed every tick before any phase reads them.
            s_kickTeam.calGridCoordinates();

            // For the stoppage states (1 to 8), phase 0 is the pause after the whistle and phase 1
            // is the referee's call. Phase 2 is the coach scene, 3 is a short wait, 4 places
            // everyone, 5 waits for input or a timeout, 6 is pass aiming, 7 to 10 handle kick
            // aiming and charging, 11 issues the AI kick, and 12 is the substitution scene.
            switch (s_period)
            {
            case 0:
                if (s_matchState == 7 || s_matchState == 6)
                {
                    if (s_ctrMatchState >= 50)
                    {
                        s_ctrMatchState = 200;
                    }
                }
                else if ((s_matchState == 8) && (Device.s_whichHalf != 5))
                {
                    if (s_ctrMatchState >= 50)
                    {
                        s_ctrMatchState = 200;

                        if (s_injuredPlayer != null)
                        {
                            s_injuredPlayer = null;
                        }
                    }
                }
                else if ((s_matchState == 8) && (Device.s_whichHalf == 5) && (s_shootoutRound != 0))
                {
                    if (s_ctrMatchState >= 50)
                    {
                        s_ctrMatchState = 200;
                    }
                }
                else if (s_matchState == 1)
                {
                    // During a goal pause, key 4096 can skip ahead only after 10 ticks. Without
                    // that key, the pause ends after 150 ticks unless the side celebration is
                    // still running.
                    if (s_ctrMatchState >= 10 && Device.haveKeyPressed(4096))
                    {
                        s_ctrMatchState = 200;
                    } else if (s_ctrMatchState >= 150 && !s_sideCelebration)
                    {
                        s_ctrMatchState = 200;
                    }
                }
                else if ((s_matchState != 1) && (s_ctrMatchState >= 25))
                {
                    s_ctrMatchState = 200;
                }

                // 200 is the sentinel that marks the end of the pause for every branch above.
                if (s_ctrMatchState == 200)
                {
                    if (!s_periodSwitching)
                    {
                        if (s_matchState == 7 || s_matchState == 6 || (s_matchState == 8 && Device.s_whichHalf != 5))
                        {
                            setPeriodSwitch(1);
                        }
                        else if ((s_matchState == 2) || (s_matchState == 1) || ((s_matchState == 8) && (Device.s_isPenaltyMode)))
                        {
                            s_period = 4;
                        }
                        else
                        {
                            s_period = 3;
                        }
                        s_ctrMatchState = 0;
                        if (s_matchState == 7 || s_matchState == 6)
                        {
                            Device.setSpecialCamera(false, Device.s_camX, Device.s_camY, 0, 0);
                        }
                    }

                }
                // Five ticks into the pause, any player still holding the ball drops it. This does
                // not happen in a shootout or when the keeper holds the ball.
                if ((s_ctrMatchState >= 5) && (CPlayer.s_ballOwner != null) && (Device.s_whichHalf != 5) && (!Actor.s_ball_heldbygk))
                {
                    CPlayer.s_ballOwner.loseBall();
                    Actor.putBallOnGround(Actor.s_football.m_posX, Actor.s_football.m_posY);
                }
                return false;
            case 1:
                if (s_periodSwitching)
                {
                    // At tick 9 of the switch transition, the referee is moved into view and the
                    // camera is snapped to him.
                    if (s_ctrMatchState == 9)
                    {
                        if (s_matchState == 6)
                        {
                            if (s_offsidePlayer != null)
                            {
                                Actor.s_referee.m_posX = s_offsidePlayer.m_posX;
                                Actor.s_referee.m_posY = -88064;
                                Actor.s_referee.setAction(4, true);
                            }

                        }
                        else
                        {
                            int faceToLeft = 0;
                            int refOffsetY = 0;
                            if (s_foulPlayer != null)
                            {
                                if (s_foulPlayer.m_showCard == 0)
                                {
                                    Actor.s_referee.setAction(s_kickTeamID == s_leftTeamID ? 7 : 8, true);
                                    refOffsetY = -5120;
                                    faceToLeft = 1;
                                } else {
                                    if (s_foulPlayer.m_showCard == 1)
                                    {
                                        Actor.s_referee.setAction(5, true);
                                        refOffsetY = 5120;
                                    } else if (s_foulPlayer.m_showCard == 2)
                                    {
                                        Actor.s_referee.setAction(2, true);
                                        refOffsetY = 5120;
                                    }
                                }
                            }
                            else
                            {
                                Actor.s_referee.setAction(s_kickTeamID == s_leftTeamID ? 7 : 8, true);
                                refOffsetY = -5120;
                            }
                            if (s_matchState == 7)
                            {
                                // This reads s_foulPlayer without a null check, so state 7 expects
                                // a foul player to be set.
                                Actor.s_referee.m_posX = s_foulPlayer.m_posX;
                                Actor.s_referee.m_posY = (s_foulPlayer.m_posY + refOffsetY);
                            }
                            else
                            {
                                Actor.s_referee.m_posX = s_placementX;
                                Actor.s_referee.m_posY = (s_placementY + refOffsetY);
                                if ((s_matchState == 8) && (Device.s_whichHalf != 5) && (s_foulPlayer != null) && (faceToLeft == 0))
                                {
                                    s_foulPlayer.m_posX = s_placementX;
                                    s_foulPlayer.m_posY = s_placementY;
                                }
                            }
                        }
                        Device.setSpecialCamera(true, Actor.s_referee, false);
                        Device.updateCamera(true);
                    }

                    // For a second card (m_card above 1), the referee's action is changed to 2 at
                    // tick 12, the same action used for m_showCard 2.
                    if ((s_matchState == 7) && (s_ctrMatchState == 12) && (s_foulPlayer != null) && (s_foulPlayer.m_card > 1))
                    {
                        Actor.s_referee.setAction(2, true);
                    }
                    // Once a second card has been given, the team's on-pitch slots 0 to 10 with a
                    // nonzero m_court are counted. If the count is above 3, the match ends with a
                    // 0 to 3 result against that team.
                    if ((s_ctrMatchState == 16) && (s_foulPlayer != null) && (s_foulPlayer.m_card > 1))
                    {
                        int m_ID = s_foulPlayer.m_myTeam.m_ID;

                        int activeCount = 0;
                        for (int p = 0; p < 11; p++)
                        {
                            if (s_teams[m_ID].m_players[p].m_court != 0)
                            {
                                activeCount++;
                            }
                        }
                        if (activeCount > 3)
                        {
                            s_teams[m_ID].m_goals = 0;
                            s_teams[(1 - m_ID)].m_goals = 3;
                            Device.s_whichHalf = 6;
                            setMatchState(9, s_leftTeamID, Actor.s_referee.m_posX, Actor.s_referee.m_posY);
                            s_foulPlayer.m_showCard = 0;
                        }
                    }
                }
                else
                {
                    if (Device.haveKeyPressed(4096))
                    {
                        // Key 4096 skips the referee call by forcing the counter to its end value,
                        // 37.
                        s_ctrMatchState = 37;
                    }
                    if (s_ctrMatchState == 37)
                    {
                        // A pending substitution takes priority over the coach scene. s_Nextperiod
                        // records that placement (phase 4) comes after the substitution.
                        if ((s_matchState <= 9) && (Device.s_changeSubTeamId != -1))
                        {
                            s_period = 12;
                            s_Nextperiod = 4;
                        }
                        else if ((Device.s_coachOn) && (s_matchState != 6))
                        {
                            s_period = 2;
                        }
                        else
                        {
                            setPeriodSwitch(4);
                        }
                        s_ctrMatchState = 0;
                    }
                }
                return false;
            case 2:
            {
                boolean adjustCamera = false;

                int itemList = 0;
                // The scene is set up once, on the first tick, and only after the switch
                // transition has finished.
                if ((!s_periodSwitching) && (s_ctrMatchState == 1))
                {
                    if (s_matchState == 1)
                    {
                        Actor.s_coach.m_posX = ((s_team0.m_ID == s_leftTeamID) ? -2560 : 2560);
                        Actor.s_coach.m_posY = -89856;
                        Device.setSpecialCamera(true, Actor.s_coach, false);
                        Device.updateCamera(true);
                        Actor.s_coach.setAction(2, false);
                    }
                    else
                    {
                        if (s_kickTeamID == s_team0.m_ID)
                        {
                            if (s_injuredPlayer == null)
                            {
                                // 50 is the sentinel that ends this phase on the next check.
                                s_ctrMatchState = 50;
                            }
                            else
                            {
                                Actor.s_coach.m_posX = ((s_team0.m_ID == s_leftTeamID) ? -2560 : 2560);
                                Actor.s_coach.m_posY = -89856;
                                Actor.s_coach.setAction(5, false);
                                adjustCamera = true;
                                itemList = 1;
                            }
                        }
                        else
                        {
                            if ((s_foulPlayer != null) && (s_foulPlayer.m_showCard != 0))
                            {
                                Actor.s_coach.m_posX = ((s_team0.m_ID == s_leftTeamID) ? -2560 : 2560);
                                Actor.s_coach.m_posY = -89856;

                                adjustCamera = true;

                                // This is the default reaction, either action 3 or 4. A yellow
                                // card (1) or red card (2) replaces it half the time.
                                int actionId = 3 + Device.random(0, 1);
                                if (s_foulPlayer != null)
                                {
                                    if (s_foulPlayer.m_showCard == 1)
                                    {
                                        if (Device.random(0, 9) < 5)
                                        {
                                            actionId = 3 + Device.random(0, 1);
                                        }
                                        else
                                        {
                                            actionId = 8;
                                        }
                                    }
                                    else if (s_foulPlayer.m_showCard == 2)
                                    {
                                        if (Device.random(0, 9) < 5)
                                        {
                                            actionId = 3 + Device.random(0, 1);
                                        }
                                        else
                                        {
                                            actionId = 6 + Device.random(0, 1);
                                        }
                                    }
                                }
                                Actor.s_coach.setAction(actionId, false);
                            }
                            else
                            {
                                s_ctrMatchState = 50;
                            }
                            itemList = 1;
                        }
                        // The menu player is placed beside the coach and given a screen-space
                        // velocity so it walks into the scene.
                        if (itemList != 0)
                        {
                            Actor.s_menuPlayer.m_posX = Actor.s_coach.m_posX - 17920;
                            Actor.s_menuPlayer.m_posY = Actor.s_coach.m_posY - 2048;
                            Actor.s_menuPlayer.m_currDir = 2;
                            Actor.s_menuPlayer.m_mustChangeAction = true;
                            Actor.s_menuPlayer.setBehavior(80);

                            CPlayer.parseVector_screen(768, 2);
                            Actor.s_menuPlayer.m_vX = CPlayer.s_vectorX;
                            Actor.s_menuPlayer.m_vY = CPlayer.s_vectorY;
                        }
                        if (adjustCamera)
                        {
                            int dx = (s_team0.m_ID == s_leftTeamID) ? -7680 : 7680;

                            Device.pos3DTo2D(Actor.s_coach.m_posX + dx, Actor.s_coach.m_posY, 0);
                            Device.setSpecialCamera(true, Device.s_pos2Dx, Device.s_pos2Dy, -1, -1);
                            Device.updateCamera(true);
                        }
                    }
                }

                Actor.s_menuPlayer.updatePlayerAI();

                // Key 4096 skips the coach scene, but not during a transition.
                if ((!s_periodSwitching) && (Device.haveKeyPressed(4096)))
                {
                    s_ctrMatchState = 50;
                }
                if (s_ctrMatchState == 50)
                {
                    if (s_matchState == 1)
                    {
                        Device.setNormalCamera(true);
                        Device.updateCamera(true);
                        s_ctrMatchState = 10000;
                        s_period = 5;
                    }
                    else
                    {
                        setPeriodSwitch(4);
                        s_ctrMatchState = 0;
                    }
                }
                // At transition tick 8 the camera goes back to normal.
                if ((s_periodSwitching) && (s_ctrPeriodSwitching == 8))
                {
                    Device.setNormalCamera(true);
                    Device.updateCamera(true);
                }
                return false;
            }
            case 3:
                // Shootout penalties skip this wait at once (not again while the switch to a
                // pending substitution's scene runs, which would restart it every tick).
                if ((s_matchState == 8) && (Device.s_whichHalf == 5) && !s_periodSwitching)
                {
                    s_ctrMatchState = 50;
                }

                if (s_ctrMatchState == 50)
                {
                    if ((s_matchState <= 9) && (Device.s_changeSubTeamId != -1))
                    {
                        setPeriodSwitch(12);
                    }
                    else
                    {
                        s_period = 4;
                    }
                    s_ctrMatchState = 0;
                }
                return false;
            case 4:
                // After a goal, control returns true once so the replay runs first. s_replayFinish
                // makes sure the next entry goes on to placement instead of replaying again.
                if ((s_matchState == 1) && (!s_replayFinish))
                {
                    Device.s_autoReplay = true;
                    s_replayFinish = true;
                    Device.s_ifUpdateBg = true;
                    Device.s_isflashFrameGoal = false;
                    Device.setGameStatus(4);
                    return true;
                }
                s_replayFinish = false;
                Actor.netTag = false;

                // A foul player is sent off when m_card is above 1, then cleared. This happens
                // either mid-transition at tick 8 or at once when there is no transition.
                if (((s_periodSwitching) && (s_ctrPeriodSwitching == 8) || (!s_periodSwitching)) && (s_foulPlayer != null))
                {
                    if (s_foulPlayer.m_card > 1)
                    {
                        s_foulPlayer.m_court = 1;
                    }
                    Device.updateKickPlayerID(s_foulPlayer.m_myTeam.m_ID, false, s_foulPlayer.m_Number);
                    s_foulPlayer.m_showCard = 0;
                    s_foulPlayer = null;
                }
                if ((s_matchState <= 9) && (Device.s_changeSubTeamId != -1))
                {
                    int subIdx = 0;
                    // Each substitution takes two entries from the list, given as a pair to
                    // exchangePlayerInfo. The list ends at -1 or at the end of the array, so the
                    // list holds whole pairs.
                    while ((subIdx < Device.s_changeSubs[Device.s_changeSubTeamId].length) && (Device.s_changeSubs[Device.s_changeSubTeamId][subIdx] != -1))
                    {
                        Device.exchangePlayerInfo(Device.s_changeSubTeamId, Device.s_changeSubs[Device.s_changeSubTeamId][(subIdx++)], Device.s_changeSubs[Device.s_changeSubTeamId][(subIdx++)]);
                    }

                    Device.computePlayerChange(Device.s_changeSubTeamId);
                }

                // The argument differs by restart kind. States 3 to 5 pass 40 and states 6 to 8
                // pass 0.
                if ((s_matchState == 3) || (s_matchState == 4) || (s_matchState == 5))
                {
                    initPlacementPos(40);
                }
                else if ((s_matchState == 6) || (s_matchState == 7) || (s_matchState == 8))
                {
                    initPlacementPos(0);
                }
                Actor.putBallOnGround(s_placementX, s_placementY);
                if ((s_matchState == 1) || (s_matchState == 2))
                {
                    clearAll();

                    // Kick-off: the kicker stands just behind the centre spot, facing the
                    // opponent. A second team-mate is placed next to him to receive the first
                    // pass.
                    s_kickPlayerID = getNextPlayerID(s_kickTeamID, 10, -1, -1);
                    s_kickPlayer = s_kickTeam.m_players[s_kickPlayerID];
                    s_kickPlayer.m_posX = s_placementX;
                    s_kickPlayer.m_posY = (s_placementY + (s_kickTeamID == s_leftTeamID ? 1024 : -1024));
                    s_kickPlayer.m_currDir = (s_kickTeamID == s_leftTeamID ? 0 : 4);
                    int nextPlayerID = getNextPlayerID(s_kickTeamID, s_kickPlayerID - 1, -1, -1);

                    s_kickTeam.m_players[nextPlayerID].m_posX = 0;
                    s_kickTeam.m_players[nextPlayerID].m_posY = (s_kickTeamID == s_leftTeamID ? -5376 : 8448);

                    s_kickTeam.m_players[nextPlayerID].m_currDir = (s_kickTeamID == s_leftTeamID ? 4 : 0);

                    // This block runs only when the kicking team is on the left, so the ternaries
                    // inside it always take their first branch.
                    if (s_kickTeam.m_leftSide)
                    {
                        nextPlayerID = getNextPlayerID(1 - s_kickTeamID, 10, -1, -1);
                        s_teams[(1 - s_kickTeamID)].m_players[nextPlayerID].m_posX = (s_kickTeam.m_leftSide ? 7680 : -7680);

                        s_teams[(1 - s_kickTeamID)].m_players[nextPlayerID].m_posY = (s_kickTeam.m_leftSide ? -18944 : 18944);

                        s_teams[(1 - s_kickTeamID)].m_players[nextPlayerID].m_currDir = s_teams[(1 - s_kickTeamID)].m_players[nextPlayerID].m_dirToBall;

                        nextPlayerID = getNextPlayerID(1 - s_kickTeamID, nextPlayerID - 1, -1, -1);
                        s_teams[(1 - s_kickTeamID)].m_players[nextPlayerID].m_posX = (s_kickTeam.m_leftSide ? 7680 : -7680);

                        s_teams[(1 - s_kickTeamID)].m_players[nextPlayerID].m_posY = (s_kickTeam.m_leftSide ? 20480 : -20480);

                        s_teams[(1 - s_kickTeamID)].m_players[nextPlayerID].m_currDir = s_teams[(1 - s_kickTeamID)].m_players[nextPlayerID].m_dirToBall;

                        nextPlayerID = getNextPlayerID(1 - s_kickTeamID, nextPlayerID - 1, -1, -1);
                        s_teams[(1 - s_kickTeamID)].m_players[nextPlayerID].m_posX = (s_kickTeam.m_leftSide ? 25600 : -25600);

                        s_teams[(1 - s_kickTeamID)].m_players[nextPlayerID].m_posY = (s_kickTeam.m_leftSide ? 0 : 0);

                        s_teams[(1 - s_kickTeamID)].m_players[nextPlayerID].m_currDir = s_teams[(1 - s_kickTeamID)].m_players[nextPlayerID].m_dirToBall;
                    }

                    if ((Device.gameStatus == 4) && Device.s_aiMode == 0)
                    {

                    }

                }
                else if (s_matchState == 3)
                {
                    int grid_x = s_kickTeam.PosToGrid(s_placementX);
                    int grid_y = s_kickTeam.PosToGrid(s_placementY);

                    s_kickPlayerID = s_kickTeam.findNearstPlayer(grid_x, grid_y, true);
                    s_kickPlayer = s_kickTeam.m_players[s_kickPlayerID];
                    s_kickPlayer.m_posX = s_placementX;
                    s_kickPlayer.m_posY = s_placementY;

                    // The thrower faces back into the pitch. This is direction 4 on the negative-Y
                    // touchline and 0 on the other.
                    s_kickPlayer.m_currDir = (s_placementY < 0 ? 4 : 0);

                    // The ball is held at the thrower's height with no velocity until the throw is
                    // issued.
                    Actor.s_football.m_posZ = 8448;
                    Actor.s_football.m_vX = 0;
                    Actor.s_football.m_vY = 0;
                    Actor.s_football.m_vZ = 0;
                    Actor.s_ball_heldbyplayer = true;
                }
                else if (s_matchState == 4)
                {
                    s_kickPlayerID = 0;
                    s_kickPlayer = s_kickTeam.m_players[s_kickPlayerID];

                    s_kickPlayer.m_posX = (s_placementX + (s_kickTeamID == s_leftTeamID ? -5120 : 5120));
                    s_kickPlayer.m_posY = s_placementY;
                    s_kickPlayer.m_currDir = (s_kickTeamID == s_leftTeamID ? 2 : 6);
                }
                else if (s_matchState == 5)
                {
                    s_kickPlayerID = s_kickTeam.m_cornerKickPlayerID;
                    s_kickPlayer = s_kickTeam.m_players[s_kickPlayerID];

                    s_kickPlayer.m_posX = s_placementX;
                    s_kickPlayer.m_posY = (s_placementY + (s_placementY < 0 ? -5120 : 3840));
                    s_kickPlayer.m_currDir = (s_placementY < 0 ? 4 : 0);
                }
                else if ((s_matchState == 6) || (s_matchState == 7))
                {
                    // The wall side is the X of the goal the defenders protect, given in whole
                    // units. Shifting it left by 8 puts it in the same fixed-point scale as the
                    // positions.
                    int wallSide = 1 - s_kickTeamID == s_leftTeamID ? -520 : 520;

                    int angle = CPlayer.dirTo((wallSide << 8) - s_placementX, 0 - s_placementY);

                    // Adding 4 and masking with 7 reverses one of the 8 directions. The kicker
                    // stands behind the ball, on the side away from the goal.
                    int wallDir = angle + 4 & 0x7;
                    if (s_matchState == 6)
                    {
                        s_kickPlayerID = getNextPlayerID(s_kickTeamID, 6, 0, -1);
                    }
                    else
                    {
                        s_kickPlayerID = s_kickTeam.m_freeKickPlayerID;
                    }
                    s_kickPlayer = s_kickTeam.m_players[s_kickPlayerID];

                    CPlayer.parseVector(5120, wallDir);

                    s_kickPlayer.m_posX = (s_placementX + CPlayer.s_vectorX);
                    s_kickPlayer.m_posY = (s_placementY + CPlayer.s_vectorY);

                    s_kickPlayer.m_currDir = angle;
                    // A wall is built only when the kick is in the opponent's half. Its size
                    // depends on distance (over 470 units gives none, over 320 gives 3) and
                    // otherwise on the angle to goal.
                    if (((s_kickTeamID == s_leftTeamID) && (s_placementX > 0)) || ((s_kickTeamID != s_leftTeamID) && (s_placementX < 0)))
                    {
                        int fastDistance = Device.fastDistance((wallSide << 8) - s_placementX, 0 - s_placementY);
                        if (fastDistance >> 8 > 470)
                        {
                            nWall = 0;
                        }
                        else
                        {
                            if (fastDistance >> 8 > 320)
                            {
                                nWall = 3;
                            }
                            else if ((angle == 2) || (angle == 6))
                            {
                                nWall = 5;
                            }
                            else if ((angle == 0) || (angle == 4))
                            {
                                nWall = 3;
                            }
                            else
                            {
                                nWall = 4;
                            }

                            // defenders form a wall between the ball and the goal
                            int oppTeam = 1 - s_kickTeamID;

                            getPointBetweenTwoPoint(92, wallSide << 8, 0, s_placementX, s_placementY);

                            int wallID = getNextPlayerID(oppTeam, 10, 0, -1);
                            int firstWallID = wallID;
                            s_teams[oppTeam].m_players[wallID].m_posX = s_middlePointX;
                            s_teams[oppTeam].m_players[wallID].m_posY = s_middlePointY;
                            s_teams[oppTeam].m_players[wallID].m_doHumanWallJump = true;

                            int sideSign = 2;
                            // The remaining wall players alternate left and right of the first
                            // one. Their spacing grows by 1536 every second player. With sideSign
                            // at plus or minus 2, each offset is perpendicular to wallDir, and
                            // adding 8 before the mask keeps the direction from going negative.
                            for (int w = 0; w < nWall - 1; w++)
                            {
                                sideSign = -sideSign;
                                wallID = getNextPlayerID(oppTeam, wallID - 1, 0, -1);

                                CPlayer.parseVector(1536 * ((w >> 1) + 1), wallDir + sideSign + 8 & 0x7);
                                s_teams[oppTeam].m_players[wallID].m_posX = (s_teams[oppTeam].m_players[firstWallID].m_posX + CPlayer.s_vectorX);
                                s_teams[oppTeam].m_players[wallID].m_posY = (s_teams[oppTeam].m_players[firstWallID].m_posY + CPlayer.s_vectorY);
                                s_teams[oppTeam].m_players[wallID].m_doHumanWallJump = true;
                            }
                        }
                    }
                    else
                    {
                        nWall = 0;
                    }
                }
                else if (s_matchState == 8)
                {
                    if (Device.s_whichHalf == 5)
                    {
                        // Shootout: everyone lines up at the centre line. Each goalkeeper (slot 0)
                        // is skipped unless his team is kicking, so the defending keeper stays in
                        // goal.
                        for (int p = 0; p < 11; p++)
                        {
                            if ((p != 0) || (s_team0 == s_kickTeam))
                            {
                                s_team0.m_players[p].m_posX = -2560;
                                s_team0.m_players[p].m_posY = ((-50 + p * 10) << 8);
                                s_team0.m_players[p].m_currDir = 2;
                                s_team0.m_players[p].stand(true);
                            }
                            if ((p != 0) || (s_team1 == s_kickTeam))
                            {
                                s_team1.m_players[p].m_posX = 2560;
                                s_team1.m_players[p].m_posY = ((-50 + p * 10) << 8);
                                s_team1.m_players[p].m_currDir = 2;
                                s_team1.m_players[p].stand(true);
                            }
                        }

                        s_kickPlayerID = getNextPenaltyKickerID(s_kickTeamID);
                    }
                    else
                    {
                        int t = 0;
                        for (int p; t < 2; t++)
                        {
                            p = 1;
                            for (CPlayer sr; p < 11; p++)
                            {
                                sr = s_teams[t].m_players[p];
                                // Players with a nonzero m_court are not on the pitch and are left
                                // alone.
                                if (sr.m_court != 0)
                                {
                                    continue;
                                }
                                if (s_kickTeamID == s_leftTeamID)
                                {
                                    // Outfield players are clamped so that none stands inside the
                                    // penalty area being attacked, and all are turned toward that
                                    // goal.
                                    sr.m_posX = Device.limit(sr.m_posX, -135168, 76288);

                                    sr.m_currDir = CPlayer.dirTo(135168, 0);
                                }
                                else
                                {
                                    sr.m_posX = Device.limit(sr.m_posX, -76288, 135168);

                                    sr.m_currDir = CPlayer.dirTo(-135168, 0);
                                }
                                sr.stand(true);
                            }
                        }
                        s_kickPlayerID = s_kickTeam.m_penaltyPlayerID;
                    }
                    s_kickPlayer = s_kickTeam.m_players[s_kickPlayerID];

                    s_kickPlayer.m_posX = (s_placementX + (s_kickTeamID == s_leftTeamID ? -5120 : 5120));
                    s_kickPlayer.m_posY = s_placementY;
                    s_kickPlayer.m_currDir = (s_kickTeamID == s_leftTeamID ? 2 : 6);
                }

                // The kicker takes the ball before updateInfo, so direction-to-ball values are
                // based on the placed ball.
                s_kickPlayer.getBall();

                updateInfo();
                if ((s_matchState == 1) || (s_matchState == 2))
                {
                    for (int p = 0; p < 11; p++)
                    {
                        s_team0.m_players[p].m_currDir = s_team0.m_players[p].m_dirToBall;
                        s_team1.m_players[p].m_currDir = s_team1.m_players[p].m_dirToBall;
                    }
                }
                setAllPlayerStand();
                Actor.s_ball_heldbygk = false;

                if (!s_periodSwitching)
                {
                    Device.setNormalCamera(true);
                    Device.updateCamera(true);

                    s_ctrMatchState = 10000;
                    // With the coach option on, a kick-off by team 0 after a goal goes to the
                    // coach scene instead of waiting for the kick.
                    if ((Device.s_coachOn) && (s_matchState == 1) && (s_kickTeamID == s_team0.m_ID))
                    {
                        s_ctrMatchState = 0;
                        s_period = 2;
                    }
                    else
                    {
                        s_period = 5;
                    }

                    if ((s_matchState == 8) && (s_kickTeam.m_type == 1))
                    {
                        if (s_kickTeam.m_leftSide)
                        {
                            Device.setSpecialCamera(false, 2127, 306, 12, -1);
                        }
                        else
                        {
                            Device.setSpecialCamera(false, 645, 810, 12, -1);
                        }
                    }
                }

                return true;
            case 5:
                // The counter starts at 10000, so the wait is 20 ticks for a penalty, none for a
                // throw-in and 30 ticks otherwise. Key 4096 skips the wait, except for penalties.
                if ((s_ctrMatchState > (s_matchState == 8 ? 10020 : s_matchState == 3 ? 10000 : 10030)) || ((Device.haveKeyPressed(4096)) && (s_matchState != 8)))
                {
                    // the human side aims its own restart (period 6), from the kicker on
                    s_kickTeam.m_potentialPlayer = s_kickPlayer;
                    setPeriod(s_kickTeam.m_type == 0 ? 6 : 11);
                }
                else if (s_isGKSavingPenalty)
                {
                    if (Device.haveKeyPressed(64))
                    {
                        s_savePenaltyDir = -1;
                    }
                    else if (Device.haveKeyPressed(4))
                    {
                        s_savePenaltyDir = 1;
                    }
                    else if ((Device.haveKeyPressed(1)) || (Device.haveKeyPressed(16)))
                    {
                        s_savePenaltyDir = 0;
                    }
                }
                return false;
            case 6:
                // When the kick takes too long (150 ticks past 10000) in an offside or foul state,
                // the kicker gets a card and the restart becomes a free kick for the same team.
                // This repeats the check in phase 9.
                if (((s_matchState == 7) || (s_matchState == 6)) && (s_ctrMatchState >= 10150))
                {
                    s_injuredPlayer = null;
                    s_foulPlayer = s_kickPlayer;
                    s_foulPlayer.m_showCard = 1;
                    s_foulPlayer.m_card += 1;
                    Device.increaseValueOfStatItem(s_kickTeamID, 4);
                    Device.increaseValueOfStatItem(s_kickTeamID, 6);
                    if (s_foulPlayer.m_card > 1)
                        Device.increaseValueOfStatItem(s_kickTeamID, 7);
                    setMatchState(7, s_kickTeamID, s_placementX, s_placementY);
                }
                else
                {
                    int passDir = -1;
                    if (Device.haveKeyPressed(1))
                    {
                        passDir = 1;
                    }

                    if (Device.haveKeyPressed(16))
                    {
                        passDir = 5;
                    }

                    if (Device.haveKeyPressed(64))
                    {
                        passDir = 7;
                    }
                    if (Device.haveKeyPressed(4))
                    {
                        passDir = 3;
                    }
                    // Direction keys move the pass target to a team-mate found in that direction,
                    // starting from the current potential receiver.
                    // selectPassPoint clears m_potentialPlayer when no team-mate lies that way, so the
                    // receiver picked before is kept then.
                    CPlayer picked = s_kickTeam.m_potentialPlayer;
                    if ((passDir != -1) && (picked.selectPassPoint(passDir, 4)))
                    {
                        picked = s_kickTeam.m_players[CPlayer.s_passPlayerNumber];
                    }
                    s_kickTeam.m_potentialPlayer = picked;
                    s_placementScreenCursorX = s_kickTeam.m_potentialPlayer.m_posX;
                    s_placementScreenCursorY = s_kickTeam.m_potentialPlayer.m_posY;
                    Device.pos3DTo2D(s_placementScreenCursorX, s_placementScreenCursorY, 0);
                    s_placementScreenCursorX = Device.s_pos2Dx;
                    s_placementScreenCursorY = Device.s_pos2Dy;

                    // The cursor is clamped to a minimum screen position before the camera and the
                    // kick target are derived from it.
                    s_placementScreenCursorX = Math.max(120, s_placementScreenCursorX);
                    s_placementScreenCursorY = Math.max(149, s_placementScreenCursorY);
                    Device.setSpecialCamera(false, s_placementScreenCursorX, s_placementScreenCursorY, 12, -1);
                    Device.pos2DTo3D(s_placementScreenCursorX, s_placementScreenCursorY);

                    s_kickToX = (Device.s_pos2Dx << 8);
                    s_kickToY = (Device.s_pos2Dy << 8);
                    if (s_matchState != 3)
                    {
                        CPlayer.s_radar = 2;
                        CPlayer.s_power = 0;
                    }
                    s_allowShoot = (((s_matchState == 8) || (s_matchState == 7)) && (CPlayer.s_ballOwner != null) && (CPlayer.s_ballOwner.calShootRange()));

                    // A pass, a long pass or a shot is triggered only when it is allowed and its
                    // key is pressed. A goalkeeper kicker (m_Number 0) can also use key 1024 for a
                    // long pass.
                    if ((((s_allowPass) && (Device.haveKeyPressed(256)))) || ((s_allowLongPass) && ((Device.haveKeyPressed(512)))) || ((s_allowLongPass) && (s_kickPlayer != null) && (s_kickPlayer.m_Number == 0) && (Device.haveKeyPressed(1024))) || ((s_allowShoot) && (Device.haveKeyPressed(1024))))
                    {
                        if (Device.haveKeyPressed(256))
                        {
                            CPlayer.s_radar = 1;
                            setPeriod(7);
                        }
                        else if ((Device.haveKeyPressed(512)) || ((s_kickPlayer != null) && (s_kickPlayer.m_Number == 0) && (Device.haveKeyPressed(1024))))
                        {
                            setPeriod(10);
                        }
                        else if (Device.haveKeyPressed(1024))
                        {
                            setPeriod(8);
                        }
                    }
                    return false;
                }
                break;
            case 7:
                if (Device.s_cameraReached)
                {
                    setPeriod(11);
                }
                return true;
            case 8:
                if (Device.s_cameraReached)
                {
                    setPeriod(9);
                }
                return false;
            case 9:
                if (((s_matchState == 7) || (s_matchState == 6)) && (s_ctrMatchState >= 10150))
                {
                    s_injuredPlayer = null;
                    s_foulPlayer = s_kickPlayer;
                    s_foulPlayer.m_showCard = 1;
                    s_foulPlayer.m_card += 1;
                    Device.increaseValueOfStatItem(s_kickTeamID, 4);
                    Device.increaseValueOfStatItem(s_kickTeamID, 6);
                    if (s_foulPlayer.m_card > 1)
                    {
                        Device.increaseValueOfStatItem(s_kickTeamID, 7);
                    }
                    setMatchState(7, s_kickTeamID, s_placementX, s_placementY);
                }
                else
                {
                    if (Device.haveKeyPressed(1024))
                    {
                        setPeriod(10);
                    }
                    return false;
                }
                break;
            case 10:
                if (CPlayer.s_radar == 2)
                {
                    // Power grows by 2 per tick while the key is held, up to 12. Releasing the
                    // key, or reaching 12, fires the kick.
                    if ((!Device.haveKeyHold(512) && ((s_kickPlayer == null) || (s_kickPlayer.m_Number != 0) || (!Device.haveKeyHold(1024)))) || (CPlayer.s_power >= 12))
                    {
                        setPeriod(7);
                    }
                    else
                    {
                        CPlayer.s_power += 2;
                        if (CPlayer.s_power > 12)
                        {
                            CPlayer.s_power = 12;
                        }
                    }
                } else if (CPlayer.s_radar == 3)
                {
                    if ((Device.haveKeyHold(1024)) && (CPlayer.s_power < 12))
                    {
                        CPlayer.s_power += 2;
                        if (CPlayer.s_power > 12)
                        {
                            CPlayer.s_power = 12;
                        }
                    }
                    else
                    {
                        setPeriod(7);
                    }
                }
                return true;
            case 11:
                // Any queued commands for the kicker are cleared before the new kick is queued.
                s_kickTeam.deleteAllCommand(s_kickPlayer.m_Number);
                // A pass to the kicker himself (no receiver picked) is left to the team AI below,
                // whose selectPassPoint clears m_potentialPlayer when it finds no receiver, so a
                // cleared one is left to it as well on the following ticks.
                if ((s_kickTeam.m_type == 0) && ((CPlayer.s_radar != 1) || (s_kickTeam.m_potentialPlayer != s_kickPlayer && s_kickTeam.m_potentialPlayer != null)))
                {
                    // the human side's choice in periods 6 to 10: the pass to the picked receiver
                    // (a throw-in is thrown only as a long pass), the long pass to the cursor, or
                    // the shot with the power held; the team AI skips a kick-off taker not in state 9
                    s_kickPlayer.m_coachSetTacState = 9;
                    if (CPlayer.s_radar == 1)
                    {
                        CPlayer.s_passPlayerNumber = s_kickTeam.m_potentialPlayer.m_Number;
                        s_kickTeam.addCommand(s_kickPlayer.m_Number, s_matchState == 3 ? 3 : 2, s_kickTeam.m_potentialPlayer.m_posX, s_kickTeam.m_potentialPlayer.m_posY, 0);
                    }
                    else if (CPlayer.s_radar == 2)
                    {
                        s_kickTeam.addCommand(s_kickPlayer.m_Number, 3, s_kickToX, s_kickToY, 5120);
                    }
                    else
                    {
                        s_kickTeam.addCommand(s_kickPlayer.m_Number, 4, -1, -1, CPlayer.s_power * 13312 / 12);
                    }
                }
                else if ((s_matchState == 1) || (s_matchState == 2))
                {
                    s_kickPlayer.m_coachSetTacState = 9;
                    s_kickTeam.addCommand(s_kickPlayer.m_Number, 2, s_kickPlayer.m_myTeam.m_players[getNextPlayerID(s_kickTeamID, s_kickPlayer.m_Number - 1, 0, -1)].m_posX, s_kickPlayer.m_myTeam.m_players[getNextPlayerID(s_kickTeamID, s_kickPlayer.m_Number - 1, 0, -1)].m_posY, 0);
                }
                else  if (s_matchState == 8)
                {
                    s_kickTeam.addCommand(s_kickPlayer.m_Number, 4, -1, -1, Device.random(0, 11776));
                }
                else if ((s_matchState == 5) && (Device.random(0, 10) != 0))
                {
                    if (s_kickPlayer.selectPassPoint(s_kickPlayer.m_currDir, 1))
                    {
                        s_kickTeam.addCommand(s_kickPlayer.m_Number, 3, CPlayer.s_passPointX, CPlayer.s_passPointY, 5120);
                    }
                    else
                    {
                        s_kickTeam.addCommand(s_kickPlayer.m_Number, 3, s_placementX > 0 ? 121856 : -121856, 0, 5120);
                    }
                }
                else if (s_matchState == 4)
                {
                   if (Device.random(0, 7) != 0)
                    {
                        s_kickTeam.addCommand(s_kickPlayer.m_Number, 3, Device.random(-100, 100) << 8, Device.random(-250, 250) << 8, 5120);
                   }
                    else
                    {
                        Actor ap = s_kickTeam.m_players[Device.random(2, 3)];
                        s_kickTeam.addCommand(s_kickPlayer.m_Number, 2, ap.m_posX, ap.m_posY, 0);
                    }
                }
                else if (s_matchState == 3)
                {
                    if (!s_kickPlayer.selectPassPoint(s_kickPlayer.m_currDir, 0)) {
                        if (!s_kickPlayer.selectPassPoint(s_kickPlayer.m_currDir + 1 & 0x7, 0)) {
                            s_kickPlayer.selectPassPoint(s_kickPlayer.m_currDir - 1 & 0x7, 0);
                        }
                    }
                    // If the throw target lies farther from the centre line than the thrower, it
                    // is mirrored about his Y so the throw goes back into the pitch.
                    if (Math.abs(CPlayer.s_passPointY) > Math.abs(s_kickPlayer.m_posY))
                    {
                        CPlayer.s_passPointY = (s_kickPlayer.m_posY - (CPlayer.s_passPointY - s_kickPlayer.m_posY));
                    }
                    s_kickTeam.addCommand(s_kickPlayer.m_Number, 3, CPlayer.s_passPointX, CPlayer.s_passPointY, 0);
                }
                else if (s_kickPlayer.calShootRange()) {
                    if (Device.random(0, 9) <= 5)
                    {
                        s_kickTeam.addCommand(s_kickPlayer.m_Number, 4, -1, -1, Device.random(13312 / (s_matchState == 5 ? 1 : 2), 13312));
                    }
                    else
                    {
                       s_kickPlayer.selectPassPoint(s_kickPlayer.m_currDir, 0);
                        int findNearstPlayer = s_kickTeam.findNearstPlayer(s_kickTeam.PosToGrid(CPlayer.s_passPointX), s_kickTeam.PosToGrid(CPlayer.s_passPointY), true);

                        s_kickTeam.addCommand(s_kickPlayer.m_Number, 2, s_kickTeam.m_players[findNearstPlayer].m_posX, s_kickTeam.m_players[findNearstPlayer].m_posY, Device.random(0, 6656));
                    }

                } else {

                    s_kickPlayer.selectPassPoint(s_kickPlayer.m_currDir, 1);
                    s_kickTeam.addCommand(s_kickPlayer.m_Number, 3, CPlayer.s_passPointX, CPlayer.s_passPointY, 5120);
                }

                return false;
            case 12:
                if ((!s_periodSwitching) && (s_ctrMatchState == 1))
                {
                    Actor.s_coach.m_posX = ((Device.s_changeSubTeamId == s_leftTeamID) ? -5120 : 5120);
                    Actor.s_coach.m_posY = -89856;
                    Actor.s_referee.m_posX = 0;
                    Actor.s_referee.m_posY = -89856;
                    Actor.s_menuPlayer.m_posX = Actor.s_coach.m_posX / 2;
                    Actor.s_menuPlayer.m_posY = -89856;
                    Actor.s_menuPlayer.m_vX = (Actor.s_menuPlayer.m_vY = 0);
                    Device.setSpecialCamera(true, Actor.s_referee, false);
                    Device.updateCamera(true);
                    Actor.s_coach.setAction(1, false);
                    Actor.s_referee.setAction(9, false);
                    Actor.s_menuPlayer.setAction(244, true);
                    Actor.s_menuPlayer.m_flipX = false;

                    Device.s_ifUpdateBg = true;

                    CPlayer player = s_teams[Device.s_changeSubTeamId].m_players[1];

                    // If the substitution list is missing an entry, the scene keeps the fallback
                    // player in slot 1.
                    try
                    {
                        player = s_teams[Device.s_changeSubTeamId].m_players[Device.s_changeSubs[Device.s_changeSubTeamId][0]];
                    }
                    catch (RuntimeException e) { }

                    if (Device.random(0, 9) < 5)
                    {
                        player.m_posX = -2560;
                        player.m_posY = -62976;
                        player.m_coachSetTacState = 29;
                        player.m_destReached = false;
                    }
                    else
                    {
                        player.m_posX = -17920;
                        player.m_posY = -57856;
                        player.m_coachSetDestGridX = -2;
                        player.m_coachSetDestGridY = -11;
                        player.m_coachSetTacState = 30;
                        player.m_destReached = false;
                    }
                }
                // The substitution scene lasts 100 ticks before placement begins.
                if (s_ctrMatchState == 100)
                {
                    setPeriodSwitch(4);
                    s_ctrMatchState = 0;
                }

                if ((s_periodSwitching) && (s_ctrPeriodSwitching == 8))
                {
                    Device.pos3DTo2D(s_placementX, s_placementY, 0);
                    Device.setSpecialCamera(true, Device.s_pos2Dx, Device.s_pos2Dy, 1, -1);
                    Device.updateCamera(true);
                }

                Actor.s_menuPlayer.updatePlayerAI();
                return false;
            default:
                break;
            }

            return true;
        case 9:
            switch (s_period)
            {
            case 0:
                if ((Actor.s_football.m_vX == 0) && (Actor.s_football.m_vY == 0) && (!s_sideCelebration))
                {
                    Device.setSpecialCamera(false, 1171, 486, 3, -1);
                }
                if ((s_ctrMatchState >= 5) && (CPlayer.s_ballOwner != null))
                {
                    CPlayer.s_ballOwner.loseBall();
                    Actor.putBallOnGround(Actor.s_football.m_posX, Actor.s_football.m_posY);
                }
                // The match ends after 200 ticks, or after 60 ticks if key 4096 is pressed.
                if ((s_ctrMatchState >= 200) || (Device.haveKeyPressed(4096)) && (s_ctrMatchState >= 60))
                {
                    Device.continueMatch();
                }

                return false;
            default:
                return false;
            }
        default:
            break;
        }

        return false;
    }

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
            setGridValue(this.s_hotspotGridX, this.s_hotspotGridY, 4, this.m_ID + 1);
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
            setGridValue(this.s_hotspotGridX, this.s_hotspotGridY, 1, this.m_ID + 1);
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
                    setGridValue(PosToGrid(d.m_posX), PosToGrid(d.m_posY), 2, this.m_ID + 1);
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
                Device.setSpecialCamera(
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

    public int m_rcvActionKind;
    public int m_defencerNum;
    public int m_MidfielderNum;
    public int m_AttackerNum;
    public int m_passType;
    public int m_captainPlayerID;
    public static int s_homeTeamID;
    public static int s_awayTeamID;
    public static int s_potentialPassPointX;
    public static int s_potentialPassPointY;

    public final int convertPos(int v) {
        return m_leftSide ? v : -v;
    }

    public final int convertDir(int d) {
        return m_leftSide ? d : (d + 4) & 7;
    }

    public final int PosToGrid(int p) {
        return (convertPos(p) + 4096) >> 13;
    }

    public final int GridToPos(int g) {
        return convertPos(g << 13);
    }

    public final int GridToPosRandom(int g) {
        return convertPos((g << 13) + Device.random(-4096, 4095));
    }

    public final void calGridCoordinates() {
        for (int i = 0; i < m_players.length; i++) {
            m_players[i].m_gridX = PosToGrid(m_players[i].m_posX);
            m_players[i].m_gridY = PosToGrid(m_players[i].m_posY);
        }
    }

    public final void getMarkPos(int opNumber, int mode) {
        CPlayer op = m_opTeam.m_players[opNumber];
        // Goal-side of the opponent, on the line to the centre of our goal: 48 units (1.5 cells)
        // off in mode 0 (loose), 16 in mode 1 (tight), 32 in mode 2 (man-marking). Distances in
        // whole units as in getPointBetweenTwoPoint; an opponent nearer the goal than that is
        // marked at the goal.
        int gap = mode == 0 ? 48 : (mode == 1 ? 16 : 32);
        int dx = convertPos(-135168) - op.m_posX;
        int dy = -op.m_posY;
        int dist = Math.max(Device.fastDistance(dx >> 8, dy >> 8), gap);
        s_markX = op.m_posX + gap * dx / dist;
        s_markY = op.m_posY + gap * dy / dist;
    }

    public final boolean getTowardGrid(int kind) {
        int side = m_attackSide == 1 ? 1 : -1;
        if (kind == 0) {
            // Flank support: two columns ahead of the hotspot and five rows out on the side
            // m_attackSide, kept one cell inside the lines.
            s_towardGridX = Math.min(s_hotspotGridX + 2, 15);
            s_towardGridY = Device.limit(s_hotspotGridY + side * 5, -9, 9);
        } else if (kind == 1) {
            // Forward run: one or two columns short of the offside column (at most 15), in a lane
            // of the box on the ball's half of it.
            s_towardGridX = Math.min(m_offsideGridX, 15) - Device.random(1, 2);
            s_towardGridY = Device.limit(s_hotspotGridY / 2 + Device.random(-3, 3), -6, 6);
        } else {
            // Close support: one column behind the ball owner and three rows toward the middle.
            s_towardGridX = s_hotspotGridX - 1;
            s_towardGridY = s_hotspotGridY - side * 3;
        }
        return isInPlayfield(s_towardGridX, s_towardGridY);
    }

    private void getSupportGrid(int i) {
        CPlayer player = m_players[i];
        // The default cell (setDefaultPosition follows the ball column) leans a quarter of the way
        // toward the hotspot row, so the block shifts to the side of the ball.
        selectGoodSpace(i, player.m_defaultGridX,
                player.m_defaultGridY + (s_hotspotGridY - player.m_defaultGridY) / 4, true);
    }

    private void setGridValue(int gx, int gy, int areaType, int teamBit) {
        // Half-width of the marked square: 5x5 keeps players off a set-piece ball (4), 3x3 covers
        // an opponent, the hotspot or a defender's spot (1), and a spot in the pause before a
        // restart (0) or an attacker's or wall player's spot (2) is one cell.
        int r = areaType == 4 ? 2 : (areaType == 1 ? 1 : 0);
        for (int x = Math.max(gx - r, -16); x <= Math.min(gx + r, 16); x++) {
            for (int y = Math.max(gy - r, -10); y <= Math.min(gy + r, 10); y++) {
                s_valueOfGrid[21 * (x + 16) + y + 10] |= teamBit;
            }
        }
    }

    public final void rcvSelectpoint(int type) {
        CPlayer r = CPlayer.s_ballReceiver[m_ID];
        // Ball height at the meeting point by type: 0 trap at the feet, 1 header (the window of
        // the header test in CPlayer), 2 chest, 3 the first playable height (the trap limit 6656),
        // 4 as a header but kicked after the catch.
        int lo = type == 1 || type == 4 ? 5121 : (type == 2 ? 2048 : 0);
        int hi = type == 1 || type == 4 ? 7167 : (type == 2 ? 5120 : (type == 3 ? 6656 : 2048));
        int now = Actor.s_ctrFutureBallFrame;
        // The first future frame the receiver reaches at full speed with the key frames of the
        // kick (2, as in sendBallOutAtKeyFrame) in hand, and the ball in the height band or on the
        // ground; the last frame (93) if none is reached, so updateTeamAI sends him to the landing
        // point instead.
        m_rcvAddedKeyFrame = 2;
        int f = now + 1;
        for (; f < 93; f++) {
            int z = Actor.s_futureBallPosZ[f];
            if ((z == 0 || z >= lo && z <= hi) && CPlayer.getRunFrames(r.m_speedFast, r.m_posX, r.m_posY,
                    Actor.s_futureBallPosX[f], Actor.s_futureBallPosY[f]) + m_rcvAddedKeyFrame <= f - now) {
                break;
            }
        }
        m_rcvBallGoAndKickX = m_rcvGoAndKickX = Actor.s_futureBallPosX[f];
        m_rcvBallGoAndKickY = m_rcvGoAndKickY = Actor.s_futureBallPosY[f];
        m_rcvFitFrameOff = f - now;
        m_rcvActionKind = type == 4 && Actor.s_futureBallPosZ[f] != 0 ? 4 : 0;
    }

    public final void initializeTeam(int id) {
        m_ID = id;
        m_opTeam = s_teams[1 - id];
        m_GK = m_players[0];
        // Team 0 starts as the human side on the left; the match set-up decides the rest.
        m_type = id;
        m_leftSide = id == 0;
        s_leftTeamID = 0;
        for (int i = 0; i < m_players.length; i++) {
            m_players[i].m_myTeam = this;
            m_players[i].m_opTeam = m_opTeam;
            m_players[i].m_Number = i;
        }
    }

    public final void loadFormation(int f) {
        // A 67-byte record of Device.s_formation (tools/gen_db.py): 1..4 the digits of the label
        // (defenders, midfielders, forwards, variant), then from 5 four bytes a player: grid x,
        // grid y, towards (-1 none) and role.
        byte[] form = Device.s_formation;
        int off = Device.limit(f, 0, Device.s_nFormations - 1) * 67;
        m_defencerNum = form[off + 1] - '0';
        m_MidfielderNum = form[off + 2] - '0';
        m_AttackerNum = form[off + 3] - '0';
        off += 5;
        for (int i = 0; i < 11; i++) {
            CPlayer player = m_players[i];
            player.m_formationGridX = form[off++];
            player.m_formationGridY = form[off++];
            player.m_towardsGrid = form[off++];
            player.m_role = form[off++];
            player.m_defendGridX = player.m_formationGridX;
            player.followFormationColumn();
        }
    }
}
