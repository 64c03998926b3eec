public final class CTeam {
    public static CTeam[] s_teams;
    public static CTeam s_team0;
    public static CTeam s_team1;
    public CTeam m_opTeam;
    public boolean m_leftSide;
    /**
     * Indexed by shirt slot; the AI loops in this class only read slots 0 to 10, and slot 0 is
     * treated as the goalkeeper (skipped for offside, given gkRunTo).
     */
    public CPlayer[] m_players = new CPlayer[18];
    public int m_ID;

    public int m_state = -1;

    public boolean m_rcvUseNewPointingSystem;
    /**
     * Grid of 33 columns by 21 rows, indexed 21 * (gridX + 16) + (gridY + 10), so gridX runs
     * -16..16 and gridY -10..10; 33 * 21 = 693.
     */
    private byte[] s_valueOfGrid = new byte[693];
    private boolean m_needRefresh;
    /**
     * Pairs per opponent: [2*i] is a converted direction, [2*i+1] a distance; 11 pairs fill all 22
     * slots.
     */
    public int[] avoidPlayerData = new int[22];
    private static int s_nAvoidPlayer = 0;
    private boolean m_dribbleTime;
    private boolean m_dangerArea;
    private boolean m_inTopCorner;
    private boolean m_inBottomCorner;
    public int m_feintStyle;
    private static int s_standbyPointX = 0;
    private static int s_standbyPointY = 0;
    private int m_dribbleScore = 5;
    private boolean m_needFastDribble;
    /**
     * Shared scratch for choosePoint, so at most 10 candidate points can be scored per call and
     * the results are only valid until the next call.
     */
    private static int[] score = new int[10];
    private int m_offsideGridX;
    private boolean m_refreshing;
    // 16 ints per player: a header slot, then up to three commands of 4 ints each
    protected int[] m_commandList = new int[176];
    /**
     * Per player, the next free command slot; 0 means the list is empty, otherwise slots
     * 1..value-1 hold commands.
     */
    private int[] m_commandIndex = new int[11];
    private static boolean s_ballChangeState;
    private static int s_ballOwnerX;
    private static int s_ballOwnerY;
    private static int s_freeballDestX;
    private static int s_freeballDestY;
    private static boolean s_refreshTime;
    private static int ctr_refreshInterval;

    /**
     * 0 or 1 is the owning team's ID, 2 means no one owns the ball; it doubles as an index into
     * s_teams when not 2.
     */
    private static int s_ballOwnerstate = 2;
    private static int s_ballOwnerLaststate = CTeam.s_ballOwnerstate;
    public static int s_matchState = -1;
    private static boolean s_matchStateChanged;
    public static int s_kickTeamID;
    public static int s_period;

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
    public final boolean haveEnemyBlockInPass$53c8923f(final CPlayer player, final int targetX, final int targetY) {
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

    private boolean haveEnemyBlockInLongPass$53c8923f(final int targetX, final int targetY, final int radius) {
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
        // Starts at the ball, so the offside line is never closer to the goal than the ball; it
        // carries over from team 0 into team 1's loop.
        int offsideX = Actor.s_football.m_posX;
        for (int i = 0; i < 2; ++i) {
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
}
