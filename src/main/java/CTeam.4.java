/*
 * 球队类
 */
public final class CTeam {
    //////////////////////////////// 静态字段 /////////////////////////////////
    public static CTeam[] s_teams;
    /**
     * Index of the team that plays on the left; decide() uses it to choose which goal, at x = ±520
     * << 8, the ball carrier aims at.
     */
    public static int s_leftTeamID;
    //////////////////////////////// 静态字段 /////////////////////////////////
    //////////////////////////////// 实例字段 /////////////////////////////////
    public int m_ID;
    public int m_offenceType = 7;
    public CTeam m_opTeam;
    /**
     * Only the first 11 entries are read here, as the players on the pitch.
     */
    public CPlayer[] m_players = new CPlayer[18];//拿到所有球员列表
    /**
     * Per-grid-cell data, refilled from Device.s_array0_byte at the start of decide() unless
     * s_refreshTime is set.
     */
    private byte[] s_valueOfGrid = new byte[693]; //每个网格位置数据
    /**
     * Read as offsets for a direction d: the column offset is DIR_TRANSFORM[d + 2] and the row
     * offset is DIR_TRANSFORM[d]. For example, d = 2 gives column +1 and row 0, and d = 0 gives
     * column 0 and row -1. The two trailing entries let d + 2 reach 9.
     */
    private static final int[] DIR_TRANSFORM = {-1, -1, 0, 1, 1, 1, 0, -1, -1, -1};//于判断目标相对于球员的位置


    //
    public boolean m_leftSide;//球队位于左半场还是右半场
    /**
     * Compared with 1 and -1 to decide which converted directions count as "behind" the player.
     */
    public int m_state = -1; //球队进攻方向
    /**
     * A pass point whose grid X is greater than this value is rejected as offside.
     */
    private int m_offsideGridX;//越位线网格X
    //长度是11,因为此时不算替补
    private int[] m_respondNewOrderTime = new int[11]; //响应新指令前的等待计数
    private boolean[] waitToDoNewOrder = new boolean[11]; //是否等待执行新指令

    //
    public static int[][] s_standbyPoints = new int[5][4];


    /**
     * 球员当前命令索引
     */
    private int[] m_commandIndex = new int[11];

    ////////////////////////////////// 防守字段 /////////////////////////////////
    public int[] avoidPlayerData = new int[22];        //对方球员的相对方向和距离,每人两项
    /**
     * Static, so every team shares it. decide() resets it and counts up to at most 11, which fills
     * avoidPlayerData's 22 slots.
     */
    private static int s_nAvoidPlayer = 0;            // 已记录的对方球员数
    private boolean m_needFastDribble;            // 是否需要快速带球

    private boolean m_inOpForbidden;//是否在对方禁区

    ////////////////////////////////// 带球字段 /////////////////////////////////
    public int m_feintStyle;        // 虚晃类型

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
                    setGridValue$604708a6(PosToGrid(actor.m_posX), PosToGrid(actor.m_posY), 1,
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
                    if (haveEnemyBlockInLongPass$53c8923f(longPassPoint[index][0],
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

}
