/**
 * Match flow for one side of the pitch, plus static state shared by both sides. s_teams, s_team0
 * and s_team1 must be assigned before updatePlacement runs, since every branch indexes s_teams by
 * team ID 0 or 1.
 */
public final class CTeam
{
    public static CTeam[] s_teams;
    public static CTeam s_team0;
    public static CTeam s_team1;
    public static int s_leftTeamID;
    /**
     * Only slots 0 to 10 are walked by the on-pitch loops here, and slot 0 is treated as the
     * goalkeeper. The other slots hold players who are not on the field.
     */
    public CPlayer[] m_players = new CPlayer[18];
    public int m_ID;
    public boolean m_leftSide;

    public int m_goals;
    public int m_type;
    public int m_cornerKickPlayerID;
    public int m_freeKickPlayerID;
    public int m_penaltyPlayerID;
    public CPlayer m_potentialPlayer;

    /**
     * -1 matches no case in updatePlacement, so the method just returns false until a real state
     * is set.
     */
    public static int s_matchState = -1;
    /**
     * These start equal to the current values, so the first call does not see a change.
     * updatePlacement then copies the current values in on every call.
     */
    public static int s_matchLastState = CTeam.s_matchState;
    private static boolean s_matchStateChanged;
    public static int s_kickTeamID;
    private static CTeam s_kickTeam;
    public static int s_kickPlayerID;
    protected static CPlayer s_kickPlayer;
    private static int s_placementX;
    private static int s_placementY;
    public static int s_period;
    public static int s_Lastperiod = CTeam.s_period;
    public static int s_Nextperiod = CTeam.s_period;
    public static int s_ctrMatchState;
    private static boolean s_allowPass;
    private static boolean s_allowLongPass;
    public static boolean s_allowShoot;
    public static int s_placementScreenCursorX;
    public static int s_placementScreenCursorY;
    private static int s_kickToX;
    private static int s_kickToY;
    public static boolean s_isGKSavingPenalty;
    public static int s_savePenaltyDir;
    public static int s_shootoutRound;
    /**
     * There are ten slots, one per kick of five rounds each. Even indices belong to team 0 and odd
     * indices to team 1, because the round index modulo 2 picks the kicking team.
     */
    public static boolean[] s_shootoutResult = new boolean[10];
    public static boolean s_penaltySuccessful;
    public static long s_penaltyEndTime;
    public static boolean s_sideCelebration = false;
    public static boolean s_periodSwitching = false;
    public static int s_ctrPeriodSwitching = 0;
    public static int s_middlePointX;
    public static int s_middlePointY;
    public static int nWall;
    public static boolean s_replayFinish;
    public static CPlayer s_foulPlayer = null;
    public static CPlayer s_offsidePlayer = null;
    public static CPlayer s_injuredPlayer = null;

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
                // Shootout penalties skip this wait at once.
                if ((s_matchState == 8) && (Device.s_whichHalf == 5))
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
                    setPeriod(11);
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
                    if ((passDir != -1) && (s_kickTeam.m_potentialPlayer.selectPassPoint(passDir, 4)))
                    {
                        s_kickTeam.m_potentialPlayer = s_kickTeam.m_players[CPlayer.s_passPlayerNumber];
                    }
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
                if ((s_matchState == 1) || (s_matchState == 2))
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
                        int findNearstPlayer = s_kickTeam.findNearstPlayer(CPlayer.s_passPointX, CPlayer.s_passPointY, true);

                        s_kickTeam.addCommand(findNearstPlayer, 2, s_kickTeam.m_players[findNearstPlayer].m_posX, s_kickTeam.m_players[findNearstPlayer].m_posY, Device.random(0, 6656));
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

}
