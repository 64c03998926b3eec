public final class CState extends Device {
    static int s_competitionIndex;
    public static String[] s_myTvStepString;
    public static int s_updateDateFlag;
    public static boolean s_isUpdataFromLoad;
    public static int[] GAME_RESULT_RECORDS_TITLE;
    public static int s_gameResultIndedx;
    public static boolean s_needRollStatus;
    public static int[] newsString;
    public static String[] s_shotPlayerName;
    public static String[] s_shotTime;
    public static byte[] s_shotMessagePlus;
    public static int s_teamCID;
    public static int s_teamDID;
    public static boolean s_needCountTeamCandTeamD;
    public static int s_continueWin;
    public static int s_continueUndeatead;
    static long time;

    private static void countOtherTeamGame() {

        if (s_DogoOneYear
            || s_dayWorkTypeBack == 2
            && s_dayWorkContent <= 2) {
            doWorkGoOnDetails();
        }

        // The month table uses 32 slots per month and 4 per work day. For example, month 2, work
        // index 3 writes index 64 + 12 = 76, and -2 marks that day as played.
        s_monthResult[(s_curMonthIndex << 5) + 4 * s_dayWorkIndex] = -2;
        s_curWorkended = true;

        if (s_DogoOneYear && s_gameCanRun) {
            s_gameNeedList = false;
            if (s_humanTeamId != -1) {
                s_needCountTeamCandTeamD = true;
                // C and D are reset to -1 before the full recount, and the flag is raised only for
                // the duration of that call. getAllGameRecord reads the flag to decide whether to
                // pick a random team C.
                s_teamCID = -1;
                s_teamDID = -1;
                countAllRecordAferGame();
                s_needCountTeamCandTeamD = false;
            }
        } else {
            // When the state came from a load, the other results are already stored, so they are
            // not recomputed here.
            if (!s_isUpdataFromLoad) {
                getAllGameRecord(true);
            }
        }
        changeMenuState(136);
        // Types 0, 4 and 5 are skipped, so s_workEnd is only indexed by types 1..3 as slots 0..2.
        // Only those types roll the banned players over into the "last round" list.
        if (s_dayWorkTypeBack != 0
            && s_dayWorkTypeBack != 4
            && s_dayWorkTypeBack != 5) {
            s_workEnd[s_dayWorkTypeBack - 1] = 1;
            // 记录本轮被罚人员
            for (int i = 0; i < 5; i++) {
                s_lastBanedPlayers[i] = s_banedPlayers[i];
            }
            s_lastbanedPlayerNum = s_banedPlayerNum;
            // The current ban count is cleared after it has been copied, so the next round starts
            // with no banned players.
            s_banedPlayerNum = 0;
        }
    }

    private static void getAllGameRecord(boolean toSave) {
        if (toSave) {
            // Saving first fills the whole result table with -1. Readers treat a -1 home entry as
            // the end of the list.
            clearByteArray(s_resultAll, (byte)-1);
        }
        if (s_needCountTeamCandTeamD
            && s_dayWorkTypeBack != 4) {
            s_teamCID = random(0, 15);// team choose
        }
        if (s_dayWorkTypeBack == 3) {
            // Every team except the two already played is loaded before the table is computed, so
            // the abilities include all 16 teams.
            for (int i = 0; i < 16; i++) {
                if (i == s_humanTeamId
                    || i == s_otherTeamIdBack) {
                    continue;
                }
                loadTeam(1, s_clIndex[i], 0);
            }
            getAllTeamAbility();// 计算全表
            getCupRecord(false, true);
            if (toSave) {
                int team =
                    3;
                boolean m_isSuperCuber =
                    true;
                saveLoadCupLeague(m_isSuperCuber, team);
                saveLoadCupAndLeagueResult(
                    s_dayWorkTypeBack,
                    true,
                    s_dayWorkContentBack);
            }
        } else if (s_dayWorkTypeBack == 2) {
            if (s_dayWorkContentBack <= 2) {// 计算排位赛、揭幕战
                countCupQulityGameResult(
                    s_dayWorkContentBack,
                    toSave);
            } else {
                for (int i = 0; i < 16; i++) {
                    if (i == s_humanTeamId
                        || i == s_otherTeamIdBack)// 已经计算过自己了
                    {
                        continue;
                    }
                    loadTeam(1, s_clIndex[i], 0);
                }
                // 整个联赛的球员都导入了，计算全表
                getAllTeamAbility();
                getCupRecord(true, true);
                if (toSave) {
                    int team =
                        2;
                    boolean m_isSuperCuber =
                        true;
                    saveLoadCupLeague(m_isSuperCuber, team);
                    saveLoadCupAndLeagueResult(
                        s_dayWorkTypeBack,
                        true,
                        s_dayWorkContentBack);
                }
            }
        } else if (s_dayWorkTypeBack == 1) {
            for (int i = 0; i < s_leagueTeamCount[s_myLeagueIndex]; i++) {
                if (i == s_humanTeamId
                    || i == s_otherTeamIdBack)// 已经计算过自己了
                {
                    continue;
                }
                loadTeam(1, s_clIndex[i], 0);
            }
            getAllTeamAbility();
            getLeagueRecord(true, false);
        } else if (s_dayWorkTypeBack == 4) {
            if (!s_enableSupperCup) {
                // When the super cup is not enabled, a single result is computed between teams 0
                // and 1 into slot 0.
                s_resultIndex = 0;
                getWinOrLose(0, 1, false, false, false, false, -1, false);
            }
        }
    }

    private static void drawGameResultEvent() {
        int step;
        int max;
        step =
            10;
        if (s_showBestShooter > 0 && (s_clLevel >= 0 || s_isSecondMatch	)) {
            if (s_bestPlayer == null) {
                computeBestShooter(true, s_dayWorkTypeBack - 1);
            }
            drawBestShooter(true, true);
            // This depends on s_showBestShooter being 1 or more, so that s_bestPlayer is indexed
            // from 0.
            max =
                s_bestPlayer[s_showBestShooter - 1].length;
            step = 4;// 每排显示的人数
        } else if (s_clLevel >= 3
            && (s_dayWorkTypeBack == 2 || s_dayWorkTypeBack == 3)) {
            max =
                s_clTeamNum;
            if (s_dayWorkContentBack == 3
                && s_dayWorkTypeBack == 2) {
                initNationCupFlow$25dace4(16);
            }
            drawDeathMatchTree(true, s_clIndex, true, s_clLevel);
        } else {
            s_competitionIndex = s_dayWorkTypeBack;
            drawInfoTable(s_dayWorkTypeBack, true, true);
            max =
                s_clTeamNum;
        }
        if (s_eventReportType != 2
            && s_clLevel < 3
            && s_dayWorkTypeBack == 3) {
            s_selectedLeagueIndex =
                0;
            s_infotableSelect =
                changeSelect(64, 4, s_infotableSelect, 8, false);
        } else {
            if (haveKeyPressed(1)) {
                s_selectedLeagueIndex -=
                    step;
                if (s_selectedLeagueIndex <= 0) {
                    s_selectedLeagueIndex =
                        0;
                }
            } else if (haveKeyPressed(16)) {
                s_selectedLeagueIndex +=
                    step;
                // Moving down past the end reverts the step instead of clamping, so the index
                // stays on the last page that starts inside the list.
                if (s_selectedLeagueIndex >= max) {
                    s_selectedLeagueIndex -=
                        step;
                }
            }
        }
    }

    private static void drawGameResult() {
        String str;
        // Paging is on when the goal list has more than 10 entries, or when the status page asks
        // for it. One page holds 10 rows.
        boolean needRoll =
            s_updateDateFlag == 1 && s_goalCount > 10
                || s_updateDateFlag == 2
                && s_needRollStatus;
        drawBackGround$537f5423(-1, true, 1, true, false, false);
        int x = (s_isHumanInHome ? s_humanTeamId : s_otherTeamIdBack);
        short team = s_clIndex[x];
        drawFlag(g, team,
            49, 65);
        drawFlagBlackRect$26c5358c(g,
            49, 65);
        drawImageString(g, s_teamShortName[team],
            17, 80
                + CHAR_BTM_EX_H[1] - 2, 1,
            9, 1);

        x =
            (s_isHumanInHome ? s_otherTeamIdBack : s_humanTeamId);
        team = s_clIndex[x];
        drawFlag(g, team, 170, 65);
        drawFlagBlackRect$26c5358c(g, 170, 65);
        drawImageString(g, s_teamShortName[team],
            223, 80
                + CHAR_BTM_EX_H[1] - 2, 1,
            12, 1);

        // 比分
        x =
            s_isHumanInHome ? CTeam.s_team0.m_goals
                : CTeam.s_team1.m_goals;
        drawImageString(g, new StringBuffer().append("").append(x).append(
            "      ").append(
            s_isHumanInHome ? CTeam.s_team1.m_goals
                : CTeam.s_team0.m_goals).toString(),
            120,
            80 + CHAR_BTM_EX_H[1] - 2, 0, 10, 1);
        drawImageString(g, " : ", 120, 80
            + CHAR_BTM_EX_H[1] - 2, 0, 10, 1);
        // 箭头
        drawMenuArrow(120, 149,
            110, 1);

        switch (s_updateDateFlag) {
        case 0:
            for (int i = 0; i < 11; i++) {
                str =
                    getString(38 + i);
                int v0 = s_techStats[CTeam.s_homeTeamID][i];
                int v1 = s_techStats[CTeam.s_awayTeamID][i];
                if (i == 9 || i == 10) {
                    // Rows 9 and 10 are shown as percentages of the stat two rows further on. A
                    // zero denominator shows 0 instead of dividing by zero.
                    v0 =
                        s_techStats[CTeam.s_homeTeamID][i + 2] == 0 ? 0
                            : 100
                                * s_techStats[CTeam.s_homeTeamID][i]
                                / s_techStats[CTeam.s_homeTeamID][i + 2];
                    v1 =
                        s_techStats[CTeam.s_awayTeamID][i + 2] == 0 ? 0
                            : 100
                                * s_techStats[CTeam.s_awayTeamID][i]
                                / s_techStats[CTeam.s_awayTeamID][i + 2];
                }
                if (i == 8) { // 显示两队控球率的变量
                    // Possession is home / (home + away). With no data yet it shows 50:50, and the
                    // away side always takes the remainder to 100.
                    v0 =
                        (x = s_techStats[CTeam.s_homeTeamID][i]
                            + s_techStats[CTeam.s_awayTeamID][i]) == 0 ? 50 : 100
                            * s_techStats[CTeam.s_homeTeamID][i]
                            / x;
                    v1 =
                        100 - v0;
                }

                drawImageString(g,
                    new StringBuffer().append("").append(v0).append(
                        i > 7 ? '%' : ' ').toString(),
                    22, 95 + 16 * i,
                    1, 1,
                    v0 > v1 ? 1
                        : 2);
                drawImageString(g,
                    new StringBuffer().append("").append(v1).append(
                        i > 7 ? '%' : ' ').toString(),
                    218, 95 + 16 * i, 1,
                    4, v0 < v1 ? 1
                        : 2);
                drawImageString(g, str, 120,
                    95 + 16 * i, 1, 2, 2);

            }
            break;
        case 1:
            for (int i = 0; i < 4; i++) {
                int xp =
                    33 + i * 58;
                if (i == 1 || i == 2) {
                    xp -= 20;
                }
                drawImageString(g, getString(GAME_RESULT_RECORDS_TITLE[i]),
                    xp, 95, 1, 2, 1);
            }
            int count = 0;
            int count1 = 0;
            // Goals on earlier pages are counted first, so the running score on the current page
            // continues from where the previous page ended.
            for (int index1 = 0; index1 < s_gameResultIndedx * 10; index1++) {
                if (s_goalInfo[index1 * 6 + 0] == 0) {
                    count++;
                } else if (s_goalInfo[index1 * 6 + 0] == 1) {
                    count1++;
                }
            }
            // The loop is bounded again by s_goalCount, because the last page can hold fewer than
            // 10 goals.
            for (int t = s_gameResultIndedx * 10; t < (needRoll ? ((s_gameResultIndedx + 1) * 10)
                : s_goalCount); t++) {
                int i = t - s_gameResultIndedx * 10;
                if (t >= s_goalCount) {
                    break;
                }
                String time = "";
                String m_playerName = "";
                // Field 0 records which side the goal counts for, and field 2 records whose player
                // scored. When they differ the team name gets the extra label below.
                if (s_goalInfo[t * 6 + 0] == 0) {
                    count++;
                } else if (s_goalInfo[t * 6 + 0] == 1) {
                    count1++;
                }
                String m_teamName = "";
                if (s_goalInfo[t * 6 + 2] == 0) {
                    m_teamName =
                        s_teamShortName[s_clIndex[s_humanTeamId]];
                    // Home scorers are matched by the id at offset 8 of each 18-byte player
                    // record, across 30 players. Away scorers are indexed directly.
                    for (int j = 0; j < 30; j++) {
                        if (s_goalInfo[t * 6
                            + 1] == s_playerData[0
                            + j * 18 + 8]) {
                            m_playerName += playerName[0][j];
                            m_playerName += " ";
                            break;
                        }
                    }
                } else {
                    m_teamName =
                        s_teamShortName[s_clIndex[s_otherTeamIdBack]];
                    m_playerName +=
                        playerName[1][s_goalInfo[t * 6 + 1]];
                    m_playerName += " ";
                }
                if (s_goalInfo[t * 6 + 0] != s_goalInfo[t * 6
                    + 2]) {
                    m_teamName +=
                        " " + getString(1172);
                }
                // A time of -1 ends the list early, and -2 means the goal has no minute to show.
                if (s_goalInfo[t * 6 + 3] == -1) {
                    getString(11);
                    break;
                } else if (s_goalInfo[t * 6 + 3] == -2) {
                    time = "";
                } else {
                    time += " ";
                    time += s_goalInfo[t * 6 + 3];
                    time += "'";
                }
                drawImageString(g, m_teamName, 33,
                    111 + 16 * i, 1, 2, 2);
                drawImageString(g, time, 71, 111 + 16 * i,
                    1, 2, 2);
                drawImageString(g, m_playerName, 129,
                    111 + 16 * i, 1, 2, 2);
                drawImageString(g, "" + (s_isHumanInHome ? count : count1)
                    + " : " + (s_isHumanInHome ? count1 : count), 207, 111
                    + 16 * i, 1, 2, 2);

            }
            break;
        case 2:// 状态
            drawPlayerStatus();
            break;
        default: ;
        }
        if (needRoll) {
            // The page index is kept between 0 and 1, and the arrow points the way to the other
            // page.
            s_gameResultIndedx = changeSelectNoCircle(1, 16,
                s_gameResultIndedx, 2, true);
            if (s_gameResultIndedx == 1) {
                drawMenuArrow(120, 298, 230, 0);
            } else {
                drawMenuArrow(120, 0, 290, 0);
            }
        }
    }

    private static void drawResultOtherMatchPreview() {

        drawImageString(g, getString(353), 120, 60,
            0, 18,
            1);
        getString(0);
        s_scrollNum =

            0;
        int i =
            0;
        // There are at most teamNum/2 fixtures, and counting stops at the first -1 home entry left
        // by the clear.
        for (i = 0; i < s_clTeamNum >> 1; i++) {
            if (s_resultAll[i * 4 + 0] == -1) {
                break;
            }
            s_scrollNum++;
        }

        s_drawY =
            s_scrollY;
        for (i = 0; i < s_scrollNum; i++) {
            s_drawY +=
                21;
            // Only rows inside the visible band are drawn. Rows are 21 pixels apart.
            if (s_drawY > 77
                && s_drawY < 244) {
                // The low 6 bits of the entry are the team index, so the other bits are ignored
                // when looking it up.
                int x =
                    (s_resultAll[i * 4 + 0] & 0x3f);

                // The human team's flag is hidden for half of every 10 frames, which makes it
                // blink.
                if (x == s_humanTeamId && s_ctrMenu % 10 >= 5) {// 走马灯闪

                } else {
                    short team =
                        s_clIndex[x];
                    drawFlag(g, team, 34, s_drawY + 2);
                    drawFlagBlackRect$26c5358c(g, 34, s_drawY + 2);

                }
                short team =
                    s_clIndex[s_resultAll[i * 4 + 0] &
                        0x3f];
                drawImageString(g, s_teamShortName[team],
                    56,
                    s_drawY + 3, 1, 1, 2);
                x =
                    (s_resultAll[i * 4 + 1] & 0x3f);
                if (x == s_humanTeamId && s_ctrMenu % 10 >= 5) {// 走马灯，客队闪

                } else

                {
                    short away_team =
                        s_clIndex[x];
                    drawFlag(g, away_team, 185, s_drawY + 2);
                    drawFlagBlackRect$26c5358c(g,
                        185, s_drawY + 2);
                }

                short awy_team =
                    s_clIndex[s_resultAll[i * 4 + 1] &
                        0x3f];
                drawImageString(g, s_teamShortName[awy_team],
                    184, s_drawY + 3, 1, 4, 2);
                drawImageString(g, new StringBuffer().append(
                    s_resultAll[i * 4 + 2 + 0]).append(" : ").append(
                    s_resultAll[i * 4 + 3 - 0]).toString(), 121,
                    s_drawY + 3, 1, 2, 2);
            }
        }
        s_scrollY -= 2;
        // The list scrolls up 2 pixels per frame and wraps back to y 230 once its bottom passes
        // 102.
        if (s_scrollY + s_scrollNum * 24 < 102) {
            s_scrollY =
                230;
        }
    }

    private static void countAllRecordAferGame() {
        s_curWorkended =
            true;
        // The win and unbeaten streaks are kept together: a win extends both, a draw extends only
        // the unbeaten streak, and a loss resets both to 0.
        if (CTeam.s_team0.m_goals > CTeam.s_team1.m_goals) {
            s_humanTeamResult =
                3;
            s_continueWin++;
            s_continueUndeatead++;
        } else if (CTeam.s_team0.m_goals == CTeam.s_team1.m_goals) {
            s_humanTeamResult =
                2;
            s_continueWin =
                0;
            s_continueUndeatead++;
        } else {
            s_humanTeamResult =
                1;
            s_continueWin =
                0;
            s_continueUndeatead =
                0;
        }

        String m_cupName = "";
        switch (s_dayWorkType) {
        case 1:
            m_cupName =
                s_leagueName[s_myLeagueIndex];
            break;
        case 2:
            m_cupName =
                getString(172
                    + (s_myLeagueIndex >> 1));
            break;
        case 3:
        case 4:
        case 5:
            m_cupName =
                getString(s_monthWorkTitle[s_dayWorkType]);
            break;
        default: ;
        }

        s_myTvStepString[0] =
            getString(360)
                + getString(361);
        s_myTvStepString[0] =
            replaceString(s_myTvStepString[0], "TEAM_A", getTeamName(s_clIndex[s_humanTeamId]));
        s_myTvStepString[0] =
            replaceString(s_myTvStepString[0],
                "TEAM_B", getTeamName(s_clIndex[s_otherTeamId]));
        s_myTvStepString[0] =
            replaceString(s_myTvStepString[0],
                "FIGHT_TYPE",
                getString(newsString[3 - s_humanTeamResult]));
        s_myTvStepString[0] =
            replaceString(s_myTvStepString[0],
                "CUP_NAME", m_cupName);
        s_myTvStepString[0] =
            replaceString(s_myTvStepString[0], "SCORE_NUM", new StringBuffer()
                .append(CTeam.s_team0.m_goals).append("\u00fe:\u00fe").append(
                    CTeam.s_team1.m_goals).toString());

        // The index into newsString for the highlight text is 3 for a decided game, 4 for a
        // scoring draw and 5 for a goalless draw.
        int highlighted_result = 3;
        if (s_humanTeamResult == 2) {
            highlighted_result =
                4;
            // In a draw both sides have equal goals, so checking only team 0 is enough to detect
            // 0:0.
            if (CTeam.s_team0.m_goals == 0) {
                highlighted_result =
                    5;// 无比分球赛
            }
        }
        s_myTvStepString[1] =
            replaceString(getString(362),
                "HIGHLIGHT_TYPE", getString(newsString[highlighted_result]));
        if (s_humanTeamResult == 2) {
            if (CTeam.s_team0.m_goals != 0) {
                s_myTvStepString[2] =
                    replaceString(replaceString(
                        getString(365), "TIME",
                        s_shotTime[s_goalInfo[0]]), "PLAYER_NAME",
                        s_shotPlayerName[s_goalInfo[0]]);

                String bonus = "";

                // This assumes s_goalInfo[0] is 0 or 1, so that 1 - s_goalInfo[0] selects the
                // other shot entry. Integer.parseInt throws if that entry of s_shotTime is not a
                // decimal number.
                int awayGoal_time =
                    Integer.parseInt(s_shotTime[1 - s_goalInfo[0]]);
                // The static field time is used here, not a local variable. Above 90 the span is
                // counted from 120, otherwise from 90. For example, an entry of 75 with time at 80
                // gives 15.
                int time2 =
                    time > 90L ? 120 - awayGoal_time : 90 - awayGoal_time;
                bonus = "" + time2;
                if (s_shotMessagePlus[1] == 0) {
                    s_myTvStepString[3] =
                        replaceString(replaceString(replaceString(getString(
                            366),
                            "TIME", bonus), "PLAYER_NAME",
                            s_shotPlayerName[1 - s_goalInfo[0]]),
                            "TEAM_NAME",
                            getTeamName(s_clIndex[s_shotMessagePlus[0] == 0 ? s_humanTeamId
                                : s_otherTeamId]))
                            + "  "
                            + CTeam.s_team0.m_goals
                            + "\u00fe:\u00fe"
                            + CTeam.s_team1.m_goals;
                } else {
                    s_myTvStepString[3] =
                        replaceString(replaceString(replaceString(getString(
                            367),
                            "TIME", bonus), "PLAYER_NAME",
                            s_shotPlayerName[1 - s_goalInfo[0]]),
                            "TEAM_NAME",
                            getTeamName(s_clIndex[s_shotMessagePlus[0] == 0 ? s_humanTeamId
                                : s_otherTeamId]))
                            + "  "
                            + CTeam.s_team0.m_goals
                            + "\u00fe:\u00fe"
                            + CTeam.s_team1.m_goals;
                }
            } else {
                s_myTvStepString[2] =
                    getString(368);
                s_myTvStepString[3] =
                    getString(369);
            }
        } else {
            s_myTvStepString[2] =
                replaceString(replaceString(
                    getString(363), "TIME",
                    s_shotTime[CTeam.s_team0.m_goals > CTeam.s_team1.m_goals ? 0 : 1]),
                    "PLAYER_NAME",
                    s_shotPlayerName[CTeam.s_team0.m_goals > CTeam.s_team1.m_goals ? 0 : 1]);
            s_myTvStepString[3] =
                replaceString(getString(364),
                    "TEAM_NAME", getTeamName(s_clIndex[s_humanTeamResult == 3 ? s_humanTeamId
                        : s_otherTeamId]));
        }

        // 更新赛程
        int m_homeTeamIDBack = (s_isHumanInHome ? s_humanTeamId	: s_otherTeamId);
        int m_awayTeamIDBack =
            (s_isHumanInHome ? s_otherTeamId : s_humanTeamId	);

        int winOrLose =
            getWinOrLose(m_homeTeamIDBack, m_awayTeamIDBack, true, true, true, false,
            s_dayWorkType - 1, false);

        // The high nibble of the packed result is kept as match info. The low nibble (ret) drives
        // the record updates below, so both must be extracted before the record is changed.
        s_matchResultInfo =
            ((winOrLose & 0xF0) >> 4);
        int ret =
            winOrLose & 0x0F;
        // Columns 5 - ret and 1 + ret mirror each other, so one column step moves the home count
        // and the away count in opposite directions. For example, ret 3 increments home column 2
        // and away column 4, and ret 2 increments column 3 for both teams.
        s_clRecord[m_homeTeamIDBack][5 - ret]++;
        s_clRecord[m_awayTeamIDBack][1 + ret]++;
        if (ret == 3) {
            // The result code counts from the home side: 3 is a home win worth three points to the
            // home team, 2 is a draw worth one point to each side, and any other value gives three
            // points to the away team.
            s_clRecord[m_homeTeamIDBack][1] +=
                3;
        } else if (ret == 2) {
            s_clRecord[m_homeTeamIDBack][1]++;
            s_clRecord[m_awayTeamIDBack][1]++;
        } else {
            s_clRecord[m_awayTeamIDBack][1] +=
                3;
        }

        if (s_dayWorkTypeBack == 2
            && s_dayWorkContentBack <= 2) { // 质量赛
            // For qualifying games (type 2, content 0..2), the match info is replaced by the plain
            // result code ret.
            s_matchResultInfo = ret;
        }
        // Records are passed in with saving off, so the table is not cleared to -1 before the
        // other games are computed.
        getAllGameRecord(false);
        // 处理优胜者的排名问题
        if (s_dayWorkTypeBack == 3
            && s_isSecondGroup
            && s_dayWorkContentBack == 5
            && !s_haveResortChampion) {
            resortChamptionGroup();
        }
        getMangerRecord(ret);
        saveTeamAndResult();
        getNextMatchTeams();

        // The next menu state depends on whether a list should be shown.
        if (s_gameNeedList) {
            changeMenuState(137);
        } else {
            changeMenuState(139);
        }
    }
}
