public final class CTeam {

    public static CTeam[] s_teams;

    public CTeam m_opTeam; //针对的对手对象
    public CPlayer[] m_players = new CPlayer[18]; //该队球员列表
    public int m_ID;
    public int m_type;
    public int m_state = -1; // 该队的状态

    //zone data
    private int s_hotspotGridX;//热区坐标
    private int s_hotspotGridY;//热区坐标
    private byte[] s_valueOfGrid = new byte[693];//网格的战术价值表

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

    private int m_offsideGridX; //越位线
    //command data
    protected int[] m_commandList = new int[176]; //每名球员16个位置 0 - 175
    private int[] m_commandIndex = new int[11]; //各球员的命令序号

    private static boolean s_ballChangeState; //球控制权的改变
    private static int s_ballOwnerstate = 2; //2：中立
    public int m_defendGridLine; //己方禁区线
    public static int s_matchState = -1; //比赛的全局状态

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
}
