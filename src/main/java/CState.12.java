public final class CState extends Device {
    public static int s_curState;
    static int s_menuIndex;
    public static boolean s_shouldUpdate;
    public static int s_updateDateFlag;
    public static boolean s_isBeforeMatch;
    public static int s_confirmIndex;
    public static int s_TrainingStep;
    public static boolean s_mainMenuRegistered;
    public static byte[] s_enterMenuFlag;

    public static int s_gameResultIndedx;
    public static String[] s_shotTime;

    public static int s_teamCID;
    public static int s_teamDID;
    public static boolean s_needCountTeamCandTeamD;
    //联赛 杯赛 国际杯赛被禁赛的黄牌数
    public static byte[] BANED_YELLOW_COUNT;

    private static void countGameResult() {
        s_gameResultIndedx = 0;
        //成绩归档
        Device.s_gameNeedList
                = Device.s_dayWorkTypeBack != 5
                && Device.s_dayWorkTypeBack != 4;
        Device.s_eventReportType = 0;
        Device.s_scrollY = 150;
        Device.s_isScorllBegin = true;
        Device.countTeamsGoal();
        for (int t = 0; t < 2; t++) {
            int up = 0, full = 0;
            // Only the 18 matchday squad slots (0-10 starters, 11-17 bench) are scanned; up and
            // full are separate counters per team.
            for (int i = 0; i < 18; i++) {
                // Shirt numbers above 10 mark a player who was not in the starting eleven, so only
                // used substitutes are recorded in s_upSubs.
                if (CTeam.s_teams[t].m_players[i].m_ownNumber > 10 && CTeam.s_teams[t].m_players[i].m_haveEverOnCourt) {
                    Device.s_upSubs[t][up++] = Device.s_firstSubs[t][CTeam.s_teams[t].m_players[i].m_ownNumber];
                }
                if (i >= 11 && CTeam.s_teams[t].m_players[i].m_haveEverOnCourt) {
                    Device.s_upSubsPlayers[t][full++] = (byte) i;  //保存进场球员的索引
                }
            }
        }
        // Ban records are only archived when the day work type is neither 4 nor 5, because those
        // types turn s_gameNeedList off above.
        if (Device.s_gameNeedList) {
            for (int i = 0; i < 30; i++) {
                // Slots 0-17 are mapped through each player's shirt number; slots 18-29 are squad
                // members who did not play and are looked up directly, and their card stays 0.
                byte pid = ((i < 18) ? Device.s_firstSubs[0][CTeam.s_teams[0].m_players[i].m_ownNumber] : Device.s_firstSubs[0][i]);
                int index, ID;
                if ((ID = Device.getPlayerID(Device.s_clIndex[Device.s_humanTeamId], pid)) != -1) {
                    // IDs with bit 0x8000 set are skipped, both here and in the rating loop.
                    if ((ID & 0x8000) != 0) {
                        continue;
                    }
                    int card = ((i < 18) ? CTeam.s_team0.m_players[i].m_card : 0);
                    //在球队数据中查找该球员，找不到时停在最后一个位置
                    int begin = 0;
                    // Each player record is 16 bytes starting at offset 114, so slot 2 begins at
                    // 114 + 2 * 16 = 146. If no ID matches, begin is left at the last slot's
                    // offset.
                    for (index = 0; index < 30; index++) {
                        begin = 114 + index * 16;
                        int piID = ((Device.s_myTeamData[begin] & 0xff) << 8) + (Device.s_myTeamData[begin + 1] & 0xff);
                        if (piID == ID) {
                            break;
                        }
                    }
                    //清除禁赛标记
                    Device.s_myTeamData[begin + 12 + Device.s_dayWorkTypeBack - 1] &= 127;
                    if (card == 1) {
                        byte j;
                        // A yellow card that takes the count to the competition's limit in
                        // BANED_YELLOW_COUNT replaces the byte with 0x80. That sets the ban and
                        // resets the count to zero.
                        if (((j = (byte) (Device.s_myTeamData[begin + 12 + Device.s_dayWorkTypeBack - 1] + 1)) >= BANED_YELLOW_COUNT[Device.s_dayWorkTypeBack - 1])) {
                            Device.s_myTeamData[begin + 12 + Device.s_dayWorkTypeBack - 1] = (byte) -128;
                        } else {
                            Device.s_myTeamData[begin + 12 + Device.s_dayWorkTypeBack - 1] = j;
                        }
                    } else if (card == 2) {
                        // A red card sets the ban bit and leaves the yellow count as it is.
                        Device.s_myTeamData[begin + 12 + Device.s_dayWorkTypeBack - 1] |= 128;
                    }
                }
            }
        }

        for (int t = 0; t < 2; t++) {
            for (int i = 0; i < 18; i++) {
                //获得球衣号
                byte pid = Device.s_firstSubs[t][CTeam.s_teams[t].m_players[i].m_ownNumber];
                int ID;
                if ((ID = Device.getPlayerID(Device.s_clIndex[((t == 0) ? Device.s_humanTeamId : Device.s_otherTeamIdBack)], pid)) != -1) {
                    if ((ID & 0x8000) != 0) {
                        continue;
                    }
                    boolean isFull = false;
                    if (i >= 11) {
                        //查找上场过的替补球员
                        for (int j = 0; j < Device.s_upSubsPlayers[t].length - 1; j++) {
                            if (Device.s_upSubsPlayers[t][j] == i && Device.s_upSubsPlayers[t][j] > -1) {
                                isFull = true;
                                break;
                            }
                        }
                    } else {
                        isFull = true;
                    }
                    if (isFull) {
                        //根据比赛表现计算评分，限制在4~10之间
                        CTeam team = (t == 0 ? CTeam.s_team0 : CTeam.s_team1);
                        // Rating formula: base 6, plus feints/3, tackles/3, passes/12, saves/4,
                        // goals and assists each rounded up by half. The winning home side gets +1
                        // and the away side gets -1 when the home side wins. Example: 2 goals, 1
                        // assist, 6 tackles in a home win gives 6+1+1+2+1 = 11, which is clamped
                        // to 10.
                        team.m_players[i].m_evaluation = 6 + team.m_players[i].m_successFeintTime / 3 + team.m_players[i].m_successTackleTime / 3 + team.m_players[i].m_successPassTime / 12 + (team.m_players[i].m_successSaveTime >> 2) + ((team.m_players[i].m_goalTime + 1) >> 1) + ((team.m_players[i].m_asistTime + 1) >> 1) + ((team == CTeam.s_team0 ? 1 : -1) * ((CTeam.s_team0.m_goals > CTeam.s_team1.m_goals) ? 1 : 0));
                        if (team.m_players[i].m_evaluation < 4) {
                            team.m_players[i].m_evaluation = 4;
                        } else if (team.m_players[i].m_evaluation >= 10) {
                            team.m_players[i].m_evaluation = 10;
                        }
                        // In the league (type 1), the match value passed is reduced by the human
                        // team's level; every other type passes the type itself.
                        Device.countPlayerFlairWithMatch(ID, ((Device.s_dayWorkTypeBack == 1) ? (Device.s_dayWorkTypeBack - Device.getTeamLevel(Device.s_humanTeamBackUp)) : Device.s_dayWorkTypeBack));
                        // Stats are only archived for types 1-3, and for type 2 only once the day
                        // work content is above 2.
                        if (Device.s_dayWorkTypeBack < 4
                                && (Device.s_dayWorkTypeBack != 2 || Device.s_dayWorkContentBack > 2)) {
                            System.out.println("------------------------------------*****----------");
                            //归档进球
                            Device.setPlayerStats(ID, CTeam.s_teams[t].m_players[i].m_goalTime, 17 + (Device.s_dayWorkTypeBack - 1), true);
                            System.out.println(" ID: " + ID + "G:  " + CTeam.s_teams[t].m_players[i].m_goalTime);
                            //归档助攻
                            Device.setPlayerStats(ID, CTeam.s_teams[t].m_players[i].m_asistTime, 20 + (Device.s_dayWorkType - 1), true);
                            //归档球员平均评分
                            int oldGamesNum = Device.getPlayerAbility(ID, 26 + Device.s_dayWorkType - 1);
                            int curGamesNum = oldGamesNum + 1;
                            byte aver_score = Device.getPlayerAbility(ID, 23 + Device.s_dayWorkType - 1);

                            // Running average stored at 10x scale. Example: an old average of 70
                            // over 3 games plus a rating of 8 gives (70*3 + 80)/4 = 72.
                            Device.setPlayerStats(ID, (aver_score * (curGamesNum - 1) + CTeam.s_teams[t].m_players[i].m_evaluation * 10) / (curGamesNum), 23 + Device.s_dayWorkType - 1, false);
                            //保存出场次数
                            Device.setPlayerStats(ID, curGamesNum, 26 + Device.s_dayWorkType - 1, false);
                            Device.setPlayerStats(ID, 100 - CTeam.s_teams[t].m_players[i].m_fatigue, 14, false); //最终疲劳
                        }
                        // Player data rows are 18 bytes, with 540 bytes per team. Byte 4 becomes
                        // the high nibble of stat 13, and that stat's low nibble is kept.
                        byte promise = Device.s_playerData[t * 540 + pid * 18 + 4];
                        Device.setPlayerStats(ID, (promise << 4) + (Device.getPlayerStats(ID, 13) & 0x0F), 13, false);
                    }
                }
            }
        }
    }

    private static void drawLevel4State() {
        if (s_curState == 263 || s_curState == 256) {
            Device.s_updateMenu = true;
            drawBackGround(7, false); //初始界面
        }
        switch (s_curState) {
            case 256:
                drawGirlHelp(Device.getString(455 + s_menuIndex));
                drawMenuItem(Device.getString(389), 40, (80), s_menuIndex == 0);
                drawMenuItem(Device.getString(814), 40, (80 + 20), s_menuIndex == 1);
                drawMenuItem(Device.getString(87), 40, (80 + 20 * 2), s_menuIndex == 2);
                drawMenuItem(Device.getString(91), 40, (80 + 20 * 3), s_menuIndex == 3);
                drawMenuItem(Device.getString(817), 40, (80 + 20 * 4), s_menuIndex == 4);
                drawMenuItem(Device.getString(390), 40, (80 + 20 * 5), s_menuIndex == 5);

                // The menu has six entries, so the selection is kept within 0-5.
                s_menuIndex = Device.changeSelect(1, 16, s_menuIndex, 6, true);
                checkMenuItemClicked();

                // Code 8448 is the confirm key, used here and on the confirm and result screens.
                if (Device.haveKeyPressed(8448)) {
                    ReadyForNextRegistration();
                    switch (s_menuIndex) {
                        case 0://kick off
                            //判断是否有受伤、禁赛或疲劳的上场球员
                            if (Device.checkHaveInjurePlayerInSub()
                                    || Device.checkHavePlayerForbiden(Device.s_dayWorkTypeBack)
                                    || Device.checkSomePlayersTiredBeforeMatch()) {
                                changeMenuState(263);
                                break;
                            }
                            //新手引导：进入下一训练步骤
                            if (CState.s_TrainingStep == 1 && (s_enterMenuFlag[0] & 2) != 0) {
                                s_enterMenuFlag[0] &= ~2;
                                CState.s_TrainingStep = 2;
                            }
                            doKickOff();
                            break;
                        case 1:
                            changeMenuState(257);
                            break;
                        case 2:
                            changeMenuState(258);
                            break;
                        case 3:
                            changeMenuState(259);
                            break;
                        case 4:
                            changeMenuState(260);
                            break;
                        case 5:
                            changeMenuState(261);
                            break;
                    }
                    return;
                } else if (Device.haveKeyPressed(4096)) {
                    ReadyForNextRegistration();
                    // Leaving for state 134 flips the registration flag, so the main menu hooks
                    // are registered again on the next entry.
                    s_mainMenuRegistered = !s_mainMenuRegistered;
                    changeMenuState(134);
                    return;
                }
                break;
            case 257:
                if (drawPlayerList(0)) {
                    changeMenuState(256);
                }
                break;
            case 258:
                if (drawFormation(0)) {
                    changeMenuState(256);
                }
                break;
            case 259:
                if (drawEditFormation()) {
                    changeMenuState(256);
                }
                break;
            case 260:
                if (drawTeamTactic(0)) {
                    changeMenuState(256);
                }
                break;
            case 261:
                if (drawPlayerTactic(0)) {
                    changeMenuState(256);
                }
                break;
            case 263:
                // Only reason 2 (tiredness) gives a two-option confirm that allows playing anyway;
                // the other reasons just go back to the pre-match menu.
                drawConfirmRect((Device.s_canNotKickOffReason == 0 ? Device.getString(386) : (Device.s_canNotKickOffReason == 1 ? Device.getString(387) : Device.getString(388))), 4, (Device.s_canNotKickOffReason == 2 ? 2 : 1), true);
                s_shouldUpdate = true;
                if (Device.haveKeyPressed(8448)) {
                    if (Device.s_canNotKickOffReason == 2 && s_confirmIndex != 1) {
                        doKickOff();
                        return;
                    } else {
                        changeMenuState(256);
                    }
                }
                break;
            case 264:
                //赛果
                drawGameResult();
                s_updateDateFlag = Device.changeSelect(64, 4, s_updateDateFlag, 3, true);
                if (Device.haveKeyPressed(8448)) {
                    ReadyForNextRegistration();
                    // The team C/D flag is only raised while all records are counted after a
                    // match, and the team IDs are reset to -1 before that.
                    s_needCountTeamCandTeamD = true;
                    s_teamCID = -1;
                    s_teamDID = -1;
                    countAllRecordAferGame();
                    s_needCountTeamCandTeamD = false;
                }
                break;
        }
    }

    private static void doKickOff() {
        System.gc();

        s_isBeforeMatch = false;
        // Except for type 4, this match's bans become last match's bans, and the count for the
        // coming match restarts at zero.
        if (s_dayWorkTypeBack != 4) {
            for (byte i = 0; i < 5; i++) {
                s_lastBanedPlayers[i] = s_banedPlayers[i];
            }
            s_lastbanedPlayerNum = s_banedPlayerNum;
            s_banedPlayerNum = 0;
        }
        // When the match is not actually played, the opponent is still loaded and the flow goes
        // straight to the result screen.
        if (Device.s_DoNotNEEDEnterGame) {
            Device.loadTeam(1, Device.s_clIndex[Device.s_otherTeamIdBack], 0);
            changeMenuState(264);
            return;
        }
        // The two shot-time strings are random values from the given 20-70 range, set before the
        // game status changes to 6.
        s_shotTime[0] = "" + Device.random(20, 70);
        s_shotTime[1] = "" + Device.random(20, 70);
        Device.setGameStatus(6);
    }
}
