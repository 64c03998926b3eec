public final class CTeam
{
    public static CTeam s_team1;
    public static CTeam[] s_teams;
    public boolean m_leftSide;
    public int m_goals;
    public CPlayer[] m_players = new CPlayer[18];
    public CPlayer m_GK;
    public int m_ID;
    public int m_state = -1;
    public int m_pressType = 1;
    public boolean m_isConterAttack;
    public boolean m_isTotalFootBall;
    public boolean[] m_haveNewOrder = new boolean[11];
    public int m_attackGridLine;
    public int m_defendGridLine;
    public boolean m_needChangeFormation, m_hasFormationChanged;
    public static final int[][] FORMATION_CHANGE_MATRIX = { { 3, 1, 0, 0 }, { 6, 1, -1, 4 }, { 0, 0, 2, -1 }, { 0, 3, -3, 4 },
            { -2, 0, 0, 1 }, { -4, -1, 0, 0 }, { 0, 0, -5, -3 }, { 0, -3, 0, 0 } };
    protected int m_tacticSelType = 2;
    protected int m_tacticSelTypeForView = 2;
    public int m_attDegree = 5;
    public int m_defDegree = 5;
    public static int[][] s_cpuPlayerChange = new int[2][Device.s_playerChangeNum];
    private static final int[] DIR_TRANSFORM = { -1, -1, 0, 1, 1, 1, 0, -1, -1, -1 };
    public static int s_matchState = -1;
    public static int s_kickTeamID;
    public static CPlayer s_injuredPlayer = null;
    private long m_ctrGKGuardPos;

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
        int oldTacticSelType = m_tacticSelType;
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
}
