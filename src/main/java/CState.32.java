public final class CState extends Device {
    public static int s_monthFixtureIndex;

    /** Inclusive ranges into s_cupFlow, one (first, last) pair per cup round. */
    public static final int[] s_flowTeams;

    /** How many teams each round of the cup bracket allows. */
    public static final int[] s_flowTeamsCount;

    /** Step from day {@code start} to the next day of work type {@code week} (unless it already is one and
     *  {@code exact} is set), then fill `scheduleIndex` (and `s_scheduleTeamNum`) with the team ids that play it. */
    private static void decodeSchedule(boolean stepBack, int start, int week, boolean exact) {
        s_monthFixtureIndex = 0;
        int curIndex;
        int targetIndex = week;

        if (s_dayWorkType == targetIndex && exact) {
            curIndex = start;
        } else {
            boolean bStepBack = stepBack;
            int loopIndex = start;
            // Search one day at a time in the chosen direction; the index runs 0..95, eight slots
            // per month (twelve months). At either end the direction flips, so the loop ends only
            // once some day of the target type is found.
            while (true) {
                if (bStepBack) {
                    loopIndex--;
                    if (loopIndex < 0) {
                        loopIndex = 0;
                        bStepBack = false;
                    }
                } else {
                    loopIndex++;
                    if (loopIndex > 95) {
                        loopIndex = 95;
                        bStepBack = true;
                    }
                }
                // A new month is entered at slot 0 going forward and at slot 7 going back, so the
                // month table is decoded again just before its first visited day.
                if ((!bStepBack && loopIndex % 8 == 0) || (bStepBack && loopIndex % 8 == 7)) {
                    decodeMonthWork(loopIndex >> 3, s_myLeagueIndex, true, false);
                }
                // loopIndex % 8 is the slot within the month and loopIndex >> 3 is the month; day
                // 29 is month 3, slot 5.
                deCodeCurWork(loopIndex % 8, true, loopIndex >> 3, 2, -1);
                if (s_dayWorkType == targetIndex) {
                    curIndex = loopIndex;
                    s_selectedIndex = curIndex;
                    break;
                }
            }
        }
        // s_overday holds when the found day lies after today, or is today and that work type is
        // not yet marked ended; only then is the schedule rebuilt from cup and league state
        // instead of the saved result.
        s_overday = curIndex > (s_curMonthIndex << 3) + s_dayWorkIndex ||
                (curIndex == (s_curMonthIndex << 3) + s_dayWorkIndex && s_workEnd[s_dayWorkType - 1] == 0);

        if (!s_overday) {
            saveLoadCupAndLeagueResult(s_dayWorkType, false, s_dayWorkContent);
        } else if (s_dayWorkType == 1) {
            getAllTeamCycle(s_dayWorkContent, s_dayWorkContent >= s_LeagueCycleCount);
        } else if (s_dayWorkType == 3) {
            if (s_dayWorkContent > 5) {
                saveLoadCupLeague(true, 3);
            }
        } else if (s_dayWorkType == 2 && s_dayWorkContent > 2) {
            saveLoadCupLeague(true, 2);
        }

        // Clear all 32 team slots first so entries left from an earlier schedule never show;
        // rounds with fewer teams leave trailing slots at -1.
        for (int i = 0; i < 32; i++) {
            scheduleIndex[i] = (short) -1;
        }
        for (int step = 0; step < 8; step++) {
            scheduleCupTeams[step] = (short) -1;
        }

        switch (s_dayWorkType) {
            case 1:
                setGetLeagueTeam(scheduleIndex, s_myLeagueIndex, false);
                s_scheduleTeamNum = s_leagueTeamCount[s_myLeagueIndex];
                break;
            case 2:
                short[] nationTeams;
                if (s_dayWorkContent <= 2) {
                    countTempNationCupQulity(s_dayWorkContent, true);
                } else if (s_overday) {
                    nationTeams = new short[32];
                    // Contents 3 and 4 are the first two-legged round. Direct entrants sit at odd
                    // slots for content 3 and even slots for content 4, so the home and away sides
                    // swap between legs.
                    if (s_dayWorkContent == 3 || s_dayWorkContent == 4) {
                        s_scheduleTeamNum = 16;
                        setGetLeagueTeam(nationTeams, (s_myLeagueIndex >> 1) << 1, false);
                        for (int i = 0; i < LEAGUE_NATIONCUP_DIRECT_IN[s_myLeagueIndex >> 1]; i++) {
                            scheduleIndex[s_dayWorkContent == 3 ? 1 + (i << 1) : i << 1] = nationTeams[i];
                        }
                        // The remaining slots are filled from the cup flow only when the stored
                        // tab level matches; the level expected is 2 for league indices 6 and up
                        // and 3 below that, minus one once the work type has ended.
                        if (s_tabLevel[s_dayWorkType - 1] == (s_myLeagueIndex >= 6 ? 2 : 3) - (s_workEnd[s_dayWorkType - 1] == 1 ? 1 : 0)) {
                            getScheduleMore((s_dayWorkContent + 1 >> 1) + 1, nationTeams, s_myLeagueIndex >> 1, s_dayWorkContent != 3);
                        }
                    } else {
                        if (s_tabLevel[s_dayWorkType - 1] == (s_dayWorkContent + 1 >> 1) + 1 && !s_isSecondMatch) {
                            getScheduleMore((s_dayWorkContent + 1 >> 1) + 1, nationTeams, s_myLeagueIndex >> 1, s_dayWorkContent % 2 != 1);
                        }
                        // Each later pair of contents halves the field: content 3 or 4 gives 16 >>
                        // 0 = 16, contents 5 or 6 give 16 >> 1 = 8, and contents 7 or 8 give 4.
                        s_scheduleTeamNum = 16 >> ((s_dayWorkContent - 2 - 1) >> 1);
                    }
                } else {
                    setGetCupTeam(scheduleIndex, s_myLeagueIndex >> 1, false);
                    s_scheduleTeamNum = 16 >> ((s_dayWorkContent - 2 - 1) >> 1);
                }
                getCurHumId(32, scheduleIndex);
                break;
            case 3:
                if (s_dayWorkContent > 5 && s_overday) {
                    // In the cup of type 3, contents above 5 are knockout legs, with round number
                    // content >> 1; content 6 or 7 gives round 3. Odd contents swap the sides.
                    if (s_tabLevel[s_dayWorkType - 1] == s_dayWorkContent >> 1 && !s_isSecondMatch) {
                        getScheduleMore(s_dayWorkContent >> 1, new short[32], 5, s_dayWorkContent % 2 == 1);
                    }
                } else {
                    setGetCupTeam(scheduleIndex, 5, false);
                }
                if (s_dayWorkContent <= 5) {
                    s_scheduleTeamNum = 32;
                } else {
                    // Content 6 or 7 gives 16 teams and content 8 or 9 gives 8; contents up to 5
                    // are the 32-team group days.
                    s_scheduleTeamNum = 16 >> ((s_dayWorkContent - 5 - 1) >> 1);
                }
                getCurHumId(32, scheduleIndex);
                break;
            default:
                break;
        }
    }

    /** Fill `scheduleIndex` with the paired team ids of a cup round, taken from the cup flow. */
    private static void getScheduleMore(int round, short[] buf, int majorLeague, boolean reverse) {
        setGetCupTeam(buf, majorLeague, false);
        // Rounds below 3 have no elimination table of their own, so they share the first one.
        if (round < 3) {
            round = 3;
        }
        // Round r has 2^(6-r) pairs: round 3 gives 8 pairs, round 4 gives 4. Each pair takes two
        // consecutive cup-flow entries starting at eliminaiton[r-3].
        for (int i = 0; i < sqr(2, 6 - round); i++) {
            int idx = reverse ? 1 : 0;
            // s_cupFlow holds positions into buf rather than team ids, and reverse only swaps
            // which of the two slots gets the first flow entry.
            scheduleIndex[(i << 1) + idx] = buf[s_cupFlow[eliminaiton[round - 3] + (i << 1)]];
            scheduleIndex[(i << 1) + (reverse ? 0 : 1)] = buf[s_cupFlow[eliminaiton[round - 3] + (i << 1) + 1]];
        }
    }

    /** Fill `scheduleIndex` with the teams of a national cup qualifying round, taken from the tables of
     *  the paired upper and lower leagues. */
    private static void countTempNationCupQulity(int round, boolean limitByDate) {
        int isUpper;
        // Leagues come in pairs: an even index is the upper league and the next odd index is the
        // lower league of the same pair.
        int parity = s_myLeagueIndex & 1;
        if (parity == 0) {
            isUpper = 1;
        }else{
            isUpper = 0;
        }
        int upperLeague = isUpper != 0 ? s_myLeagueIndex : s_myLeagueIndex - 1;
        int lowerLeague = isUpper != 0 ? s_myLeagueIndex + 1 : s_myLeagueIndex;
        // The _b buffers are working copies made on first use, so the qualifying tables can be
        // rebuilt without changing the stored cycle winners.
        if (s_teamWinInFirstCycle_b == null) {
            s_teamWinInFirstCycle_b = new short[20];
            s_teamWinInSecondCycle_b = new short[32];
            s_teamWinInThirdCycle_b = new short[14];
        }
        System.arraycopy(s_teamWinInFirstCycle, 0, s_teamWinInFirstCycle_b, 0, s_teamWinInFirstCycle.length);
        System.arraycopy(s_teamWinInSecondCycle, 0, s_teamWinInSecondCycle_b, 0, s_teamWinInSecondCycle_b.length);
        System.arraycopy(s_teamWinInThirdCycle, 0, s_teamWinInThirdCycle_b, 0, s_teamWinInThirdCycle_b.length);
        switch (round) {
            case 0:
                // Round 0 is played only by lower-league teams ranked below the direct-entry
                // limit; with 20 teams and a limit of 8, that is 12 teams.
                s_scheduleTeamNum = s_leagueTeamCount[lowerLeague] - LEAGUE_NATIONCUP_LIMIT[lowerLeague * 3];
                setGetLeagueTeam(scheduleIndex, lowerLeague, false);
                for (int i = LEAGUE_NATIONCUP_LIMIT[lowerLeague * 3]; i < s_leagueTeamCount[lowerLeague]; i++) {
                    s_teamWinInFirstCycle_b[i - LEAGUE_NATIONCUP_LIMIT[lowerLeague * 3]] = scheduleIndex[i];
                }
                System.arraycopy(s_teamWinInFirstCycle_b, 0, scheduleIndex, 0, s_teamWinInFirstCycle_b.length);
                break;
            case 1:
                // Round 1 takes upper-league teams below its limit, plus lower-league teams above
                // the limit, plus half of round 0's field as its winners.
                s_scheduleTeamNum = (s_leagueTeamCount[upperLeague] - LEAGUE_NATIONCUP_LIMIT[(upperLeague * 3) + 1]) + LEAGUE_NATIONCUP_LIMIT[lowerLeague * 3] + ((s_leagueTeamCount[lowerLeague] - LEAGUE_NATIONCUP_LIMIT[lowerLeague * 3]) / 2);
                setGetLeagueTeam(scheduleIndex, upperLeague, false);
                int upperIndex = LEAGUE_NATIONCUP_LIMIT[(upperLeague * 3) + 1];
                while (upperIndex < s_leagueTeamCount[upperLeague]) {
                    s_teamWinInSecondCycle_b[upperIndex - LEAGUE_NATIONCUP_LIMIT[(upperLeague * 3) + 1]] = scheduleIndex[upperIndex];
                    upperIndex++;
                }
                setGetLeagueTeam(scheduleIndex, lowerLeague, false);
                int lowerIndex = 0;
                while (lowerIndex < LEAGUE_NATIONCUP_LIMIT[lowerLeague * 3]) {
                    s_teamWinInSecondCycle_b[(upperIndex + lowerIndex) - LEAGUE_NATIONCUP_LIMIT[(upperLeague * 3) + 1]] = scheduleIndex[lowerIndex];
                    lowerIndex++;
                }
                // Round 0 winners are known only after day 5, unless the date limit is off; before
                // then their slots keep the copied earlier values.
                if (((s_curMonthIndex << 3) + s_dayWorkIndex) > 5 || !limitByDate) {
                    System.arraycopy(s_teamWinInFirstCycle, 0, s_teamWinInSecondCycle_b, (upperIndex + lowerIndex) - LEAGUE_NATIONCUP_LIMIT[(upperLeague * 3) + 1], (s_leagueTeamCount[lowerLeague] - LEAGUE_NATIONCUP_LIMIT[lowerLeague * 3]) >> 1);
                }
                System.arraycopy(s_teamWinInSecondCycle_b, 0, scheduleIndex, 0, 32);
                break;
            case 2:
                s_scheduleTeamNum = 16;
                // Round 2's 16 entrants exist only after day 7 unless the date limit is off;
                // before that every slot shows -1.
                if (((s_curMonthIndex << 3) + s_dayWorkIndex) > 7 || !limitByDate) {
                    System.arraycopy(s_teamWinInSecondCycle, 0, scheduleIndex, 0, 16);
                } else {
                    for (int i = 0; i < 16; i++) {
                        scheduleIndex[i] = (short) -1;
                    }
                }
                break;
            default:
                break;
        }
    }

    /** Play through another league's (or national cup's) fixtures from the last computed day up to today. */
    private static void countOtherLeagueResult(boolean isCup) {
        int monthIndex, workDay;

        // No human team takes part in these simulated matches.
        s_humanTeamId = -1;

        // Decode the month holding the first day not yet computed, because the loop below decodes
        // a month again only when it reaches slot 0.
        decodeMonthWork((s_lastReslutDay + 1) >> 3, s_otherLeagueIndex, true, true);
        for (int i = s_lastReslutDay + 1;
             i <= (s_curMonthIndex << 3) + s_dayWorkIndex;
             i++) {
            workDay = i & 7;
            monthIndex = i >> 3;
            // Cup fixtures are keyed by the pair's upper league index, hence the doubled index for
            // cups.
            if (workDay == 0) {
                decodeMonthWork(monthIndex, isCup ? s_otherLeagueIndex << 1 : s_otherLeagueIndex, true, true);
            }
            deCodeCurWork(workDay, true, monthIndex, 1, -1);
            if (!isCup && s_dayWorkType == 1) {
                s_clLevel = s_dayWorkContent;
                getLeagueRecord(false, true);
            } else if (isCup && s_dayWorkType == 2 && (s_dayWorkContent >= 3) && (s_dayWorkContent <= 10)) {
                s_clTeamNum = 16;
                s_clLevel = (s_dayWorkContent + 1 >> 1) + 1;
                s_isSecondMatch = s_dayWorkContent % 2 == 1;
                getCupRecord(true, false);
            }
            // Bans move forward one day per simulated day, even on days without a match.
            for (int i2 = 0; i2 < 5; i2++) {
                s_lastBanedPlayers[i2] = s_banedPlayers[i2];
            }
            s_lastbanedPlayerNum = s_banedPlayerNum;
            s_banedPlayerNum = 0;
        }
        // This marks today as computed, so a later call starts from tomorrow.
        s_lastReslutDay = (byte) ((s_curMonthIndex << 3) + s_dayWorkIndex);
        // The shared month state is left decoded for the player's own league again.
        decodeMonthWork(s_curMonthIndex, s_myLeagueIndex, false, false);
    }

    /** Bring every other league and national cup up to today; optionally push promotion/relegation events
     *  for the league paired with ours. */
    private static void countLeagueResultForYear(boolean withEvents) {
        int idx;

        s_enterMyLeague = false;
        int i = 0;
        while (i < 1 && (idx = i + (s_dayWorkIndex * 1)) < 10) {
            if (getLeagueTeamIndex(idx) != s_myLeagueIndex) {
                loadTeam(1, idx, 0);
            }
            i++;
        }

        for (int i2 = 0; i2 < 10; i2++) {
            if (i2 != s_myLeagueIndex) {
                initLeagueCycle(i2, true, false);
                saveLoadOtherLeagueRecord(false, i2, false);
                s_otherLeagueIndex = i2;
                countOtherLeagueResult(false);
                saveLoadOtherLeagueRecord(false, s_otherLeagueIndex, true);
                // Events are pushed only for the other league of our pair: the top three of the
                // lower league as promoted when we are upper, and the bottom three of the upper
                // league when we are lower.
                if (withEvents && (((s_myLeagueIndex & 1) == 0 && i2 == s_myLeagueIndex + 1) || ((s_myLeagueIndex & 1) == 1 && i2 == s_myLeagueIndex - 1))) {
                    byte[] bArr = sortRecord(s_leagueTeamCount[i2], 0);
                    for (int i3 = 0; i3 < 3; i3++) {
                        if ((s_myLeagueIndex & 1) == 0) {
                            if (i2 == s_myLeagueIndex + 1) {
                                pushEvent(18, s_clIndex[bArr[i3]], 0, -1, -1);
                            }
                        }else if (i2 == s_myLeagueIndex - 1) {
                            pushEvent(19, s_clIndex[bArr[s_leagueTeamCount[i2] - 1 - i3]], 1, -1, -1);
                        }
                    }
                }
            }
        }
        for (int i4 = 0; i4 < 5; i4++) {
            // Masking off the low bit gives our pair's upper index, so our own national cup is
            // skipped here.
            if (i4 << 1 != (s_myLeagueIndex & 65534)) {
                s_otherLeagueIndex = i4;
                for (int i5 = 0; i5 < 16; i5++) {
                    s_clIndex[i5] = (short) (s_allCupTeam[(i4 * 16) + i5] & 255);
                }
                saveLoadOtherLeagueRecord(true, i4, false);
                countOtherLeagueResult(true);
                saveLoadOtherLeagueRecord(true, s_otherLeagueIndex, true);
            }
        }
    }

    /** Store each league's final table, the super cup entrants and every cup's final ranking. */
    private static void getAllGameResult() {
        saveLoadCupLeague(false, 1);
        byte[] sArr2 = sortRecord(s_clTeamNum, 0);
        short[] sArr = new short[s_clTeamNum];
        for (int i = 0; i < sArr2.length; i++) {
            sArr[i] = s_clIndex[sArr2[i]];
        }
        // The top two of our finished league take the pair's super cup places by default.
        LEAGUE_SUPER_CUP_TEAM[s_myLastLeagueIndex & 0xfe] = (byte) (sArr[0] & 255);
        LEAGUE_SUPER_CUP_TEAM[(s_myLastLeagueIndex & 0xfe) + 1] = (byte) (sArr[1] & 255);
        setGetLeagueTeam(sArr, s_myLastLeagueIndex, true);

        saveLoadCupLeague(false, 2);
        changeFlowToCup((s_myLastLeagueIndex >> 1) << 4);
        // the cup winner takes the second super cup place unless it already holds the first
        if ((s_allCupTeamRank[(s_myLastLeagueIndex >> 1) << 4] & 255) != (LEAGUE_SUPER_CUP_TEAM[s_myLastLeagueIndex & 0xfe] & 255)) {
            LEAGUE_SUPER_CUP_TEAM[(s_myLastLeagueIndex & 0xfe) + 1] = s_allCupTeamRank[(s_myLastLeagueIndex >> 1) << 4];
        }

        saveLoadCupLeague(false, 3);
        // The cup of type 3 occupies s_allCupTeamRank from 80 on; slots 96..111 are first cleared
        // to -1.
        changeFlowToCup(80);
        for (int i3 = 16; i3 < 32; i3++) {
            s_allCupTeamRank[i3 + 80] = (byte) -1;
        }
        int i4 = 0;
        // Teams not yet ranked are appended from slot 96 on (89 + 7), each checked against the
        // slots filled so far, so no team appears twice.
        for (int i5 = 0; i5 < 32; i5++) {
            boolean it = false;
            for (int i6 = 0; i6 < 16 + i4 && i6 < 32; i6++) {
                if (s_clIndex[i5] == (s_allCupTeamRank[i6 + 80] & 255)) {
                    it = true;
                }
            }
            if (!it) {
                s_allCupTeamRank[89 + i4 + 7] = (byte) (s_clIndex[i5] & 255);
                i4++;
            }
        }
        s_enterMyLeague = false;
        int i7 = 0;
        while (i7 < 10) {
            if (i7 != s_myLastLeagueIndex) {
                initLeagueCycle(i7, true, false);
                saveLoadOtherLeagueRecord(false, i7, false);
                s_otherLeagueIndex = i7;
                byte[] sArr3 = sortRecord(s_clTeamNum, 0);
                short[] sArr4 = new short[s_clTeamNum];
                for (int i10 = 0; i10 < sArr3.length; i10++) {
                    sArr4[i10] = s_clIndex[sArr3[i10]];
                }
                // Only upper leagues feed the super cup; lower leagues just store their tables.
                if ((s_otherLeagueIndex & 1) == 0) {
                    LEAGUE_SUPER_CUP_TEAM[s_otherLeagueIndex] = (byte) (sArr4[0] & 255);
                    LEAGUE_SUPER_CUP_TEAM[s_otherLeagueIndex + 1] = (byte) (sArr4[1] & 255);
                }
                setGetLeagueTeam(sArr4, s_otherLeagueIndex, true);
            }
            i7++;
        }
        for (int i11 = 0; i11 < 5; i11++) {
            if (i11 << 1 != (s_myLastLeagueIndex & 65534)) {
                s_otherLeagueIndex = i11;
                for (int i12 = 0; i12 < 16; i12++) {
                    s_clIndex[i12] = (short) (s_allCupTeam[(i11 * 16) + i12] & 255);
                }
                saveLoadOtherLeagueRecord(true, i11, false);
                changeFlowToCup(s_otherLeagueIndex << 4);
                if ((s_allCupTeamRank[s_otherLeagueIndex << 4] & 255) != (LEAGUE_SUPER_CUP_TEAM[s_otherLeagueIndex & 254] & 255)) {
                    LEAGUE_SUPER_CUP_TEAM[s_otherLeagueIndex + 1] = s_allCupTeamRank[s_otherLeagueIndex << 4];
                }
            }
        }
    }

    /** Write the cup's teams into s_allCupTeamRank from baseIndex, round by round along the cup flow,
     *  each team once. */
    private static void changeFlowToCup(int baseIndex) {
        int resultIndex = 0;
        int i = 0;
        while (i < 16) {
            s_allCupTeamRank[baseIndex + i] = (byte) -1;
            i++;
        }
        for (int i2 = 0; i2 <= 4; i2++) {
            // Rounds are walked in the order the bracket runs. Each round scans only its own flow
            // range, and entries below 0 mark undecided places.
            for (int i3 = s_flowTeams[i2 << 1]; i3 <= s_flowTeams[(i2 << 1) + 1]; i3++) {
                if (s_cupFlow[i3] >= 0) {
                    short s = s_clIndex[s_cupFlow[i3]];
                    boolean it = false;
                    // A team already written within this round's count is skipped, so the first
                    // appearance fixes each team's place.
                    for (int i4 = 0; i4 < s_flowTeamsCount[i2]; i4++) {
                        if (s == (s_allCupTeamRank[baseIndex + i4] & 255)) {
                            it = true;
                        }
                    }
                    if (!it) {
                        s_allCupTeamRank[baseIndex + resultIndex] = (byte) (s & 255);
                        resultIndex++;
                    }
                }
            }
        }
    }

    /** Apply promotion/relegation by swapping bottom-of-upper with top-of-lower teams. */
    private static void resortAllLeagueTeams(boolean updateMyLeague) {
        for (int i = 0; i < 5; i++) {
            // For each pair, the first three places of the lower league swap with the three places
            // just before them, the last three of the upper league.
            int index = getLeagueFirstIndex((i << 1) + 1);
            for (int i2 = 0; i2 < 3; i2++) {
                byte b = s_allLeagueTeam[index + i2];
                // The human team's league index follows it: going up lowers the index and going
                // down raises it.
                if ((b & 255) == (s_humanTeamBackUp & 255) && updateMyLeague) {
                    s_myLeagueIndex--;
                }
                s_allLeagueTeam[index + i2] = s_allLeagueTeam[(index - 3) + i2];
                if ((s_allLeagueTeam[index + i2] & 255) == (s_humanTeamBackUp & 255) && updateMyLeague) {
                    s_myLeagueIndex++;
                }
                s_allLeagueTeam[(index - 3) + i2] = b;
            }
        }
    }
}
