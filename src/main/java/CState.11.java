public final class CState extends Device {
    public static int[] CHAMPION_AIMS;
    public static int[] NATION_CUP_AIMS;
    public static String[] s_myTvStepString;
    public static byte[] s_enterMenuFlag;
    public static boolean s_haveNewCup;
    public static int s_humPosInGroup;
    public static int s_humGroup;
    public static int[] s_allCupName;
    public static int s_managerObjective2;

    private static void countHumPosInGroup() {
		// The human's group is the team id divided by 4, so each group holds four consecutive team
		// ids; the remainder below is the team's slot inside that group.
		s_humGroup = Device.s_humanTeamId>>2;
		// sortRecord(4, group) reads the four records starting at group*4 and returns their slots
		// ordered best first, so a slot's position in this array is its rank.
		byte teams[] = sortRecord(4, s_humGroup);
		 for (int i = 0; i < 4; i++) {
			if (teams[i]==(s_humanTeamId-(s_humGroup<<2))) {
				// The rank is 1-based; if no slot matches, s_humPosInGroup keeps its previous
				// value.
				s_humPosInGroup = i + 1;
			}
		} 
	}

    private static void getNextMatchTeams() {
        // s_resultAll is snapshotted here and restored at the end of the method, because the
        // nation cup branch overwrites all 64 entries with a temporary pairing.
        System.arraycopy(s_resultAll, 0, s_resultAllBack, 0, 64);
        // Only nation cup rounds 0..9 and champion rounds 0..11 get a next-match line; any other
        // work leaves s_myTvStepString[4] untouched.
        if (((s_dayWorkTypeBack == 2 && s_dayWorkContentBack < 10) && s_dayWorkContentBack >= 0) || (s_dayWorkTypeBack == 3 && s_dayWorkContentBack < 12)) {
            if (s_dayWorkTypeBack == 2) {
                if (s_enableNationCup) {
                    s_myTvStepString[4] = replaceString(getString(370), "TEAM_NAME", getTeamName(s_humanTeamBackUp));
                    int cupLevel = 0;
                    if ((s_dayWorkContent == 2 && (s_myLeagueIndex >> 1) <= 2) || (s_dayWorkContent == 1 && (s_myLeagueIndex >> 1) > 2)) {
                        cupLevel = 3;
                        getNextCupTeams(cupLevel, true, s_clIndex);
                        StringBuffer stringBuffer = new StringBuffer();
                        String[] strArr = s_myTvStepString;
                        strArr[4] = stringBuffer.append(strArr[4]).append(CState.NATION_CUP_AIMS[1]).toString();
                        strArr = s_myTvStepString;
                        strArr[4] = replaceString(s_myTvStepString[4], "CUP_ANIM", "" + getString(NATION_CUP_AIMS[1]));
                    } else if (s_isSecondMatch) {
                        cupLevel = s_tabLevel[1];
                        getNextCupTeams(cupLevel, true, s_clIndex);
                        s_myTvStepString[4] = replaceString(s_myTvStepString[4], "CUP_ANIM", "" + getString(NATION_CUP_AIMS[cupLevel - 2]));
                    } else if (s_dayWorkContent < 0 || !((s_dayWorkContent < 2 && (s_myLeagueIndex >> 1) <= 2) || (s_dayWorkContent < 1 && (s_myLeagueIndex >> 1) > 2))) {
                        s_myTvStepString[4] = "";
                        // This early return skips the restore of s_resultAll at the end, but the
                        // array has not been modified on this path.
                        return;
                    } else {
                        int clTeamNum;
                        // s_humanTeamId is saved because the cup quality count and getCurHumId may
                        // rewrite it; it is restored after the pairing is built.
                        s_huamanTeamIdBack = s_humanTeamId;
                        countTempNationCupQulity(s_dayWorkContent + 1, false);
                        if (s_teamWinInFirstCycle_b != null) {
                            s_teamWinInFirstCycle_b = null;
                            s_teamWinInSecondCycle_b = null;
                            s_teamWinInThirdCycle_b = null;
                        }
                        short humOpponent = (short) -1;
                        getCurHumId(32, CState.scheduleIndex);
                        // Every entry is cleared to -1 first so that slots beyond the pairings
                        // read as empty.
                        for (clTeamNum = 0; clTeamNum < 64; clTeamNum++) {
                            s_resultAll[clTeamNum] = (byte) -1;
                        }
                        // Pairings are built by folding the schedule: team k meets team n-1-k,
                        // four bytes per match, only the first two used. For example, with 8 teams
                        // the matches are 0-7, 1-6, 2-5 and 3-4.
                        for (clTeamNum = 0; clTeamNum < (s_scheduleTeamNum >> 1); clTeamNum++) {
                            s_resultAll[clTeamNum * 4] = (byte) (clTeamNum % s_scheduleTeamNum);
                            s_resultAll[(clTeamNum * 4) + 1] = (byte) ((s_scheduleTeamNum - clTeamNum) - 1);
                            if (s_resultAll[clTeamNum * 4] == s_humanTeamId) {
                                humOpponent = (short) s_resultAll[(clTeamNum * 4) + 1];
                            } else if (s_humanTeamId == s_resultAll[(clTeamNum * 4) + 1]) {
                                humOpponent = (short) s_resultAll[clTeamNum * 4];
                            }
                        }
                        // The masks with 255 keep only the low byte, so the stored match holds
                        // values 0..255 read back with & 255.
                        s_nextNationMatch[0] = (byte) (CState.scheduleIndex[s_humanTeamId] & 255);
                        // If the human id is in no pairing, humOpponent stays -1 and this index is
                        // out of range.
                        s_nextNationMatch[1] = (byte) (CState.scheduleIndex[humOpponent] & 255);
                        s_myTvStepString[4] = replaceString(replaceString(getString(371), "TEAM_NAME", getTeamName(s_humanTeamBackUp)), "CUP_ANIM", new StringBuffer().append("").append(NATION_CUP_AIMS[0]).toString());
                        s_humanTeamId = s_huamanTeamIdBack;
                    }
                    StringBuffer stringBuffer2 = new StringBuffer();
                    String[] strArr2 = s_myTvStepString;
                    // Every nation cup path that reaches here appends the opponent line, taking
                    // the team from s_nextNationMatch[1].
                    strArr2[4] = stringBuffer2.append(strArr2[4]).append(replaceString(getString(372), "TEAM_NAME", getTeamName(s_nextNationMatch[1] & 255))).toString();
                } else {
                    s_myTvStepString[4] = replaceString(getString(373), "TEAM_NAME", getTeamName(s_humanTeamBackUp));
                }
            } else if (s_enableCharption) {
                if (s_dayWorkContentBack == 5) {
                    getNextCupTeams(3, false, s_clIndex);
                    s_myTvStepString[4] = new StringBuffer().append(replaceString(replaceString(getString(371), "TEAM_NAME", getTeamName(s_humanTeamBackUp)), "CUP_ANIM", new StringBuffer().append("").append(CHAMPION_AIMS[0]).toString())).append(replaceString(getString(372), "TEAM_NAME", getTeamName(s_nextChamptionMatch[1] & 255))).toString();
                } else if (s_isSecondMatch) {
                    int checkRound = s_tabLevel[2] + 1;
                    getNextCupTeams(checkRound, false, s_clIndex);
                    s_myTvStepString[4] = new StringBuffer().append(replaceString(replaceString(getString(371), "TEAM_NAME", getTeamName(s_humanTeamBackUp)), "CUP_ANIM", new StringBuffer().append("").append(CHAMPION_AIMS[s_tabLevel[2] - 2]).toString())).append(replaceString(getString(372), "TEAM_NAME", getTeamName(s_nextChamptionMatch[1] & 255))).toString();
                } else if (s_dayWorkContentBack < 5) {
                    countHumPosInGroup();
                    s_myTvStepString[4] = replaceString(replaceString(replaceString(getString(375), "TEAM_NAME", getTeamName(s_humanTeamBackUp)), "GROUP_RANK", new StringBuffer().append("").append(s_humPosInGroup).toString()), "GROUP_NAME", new StringBuffer().append(" ").append(s_humGroup).toString());
                } else {
                    s_myTvStepString[4] = "";
                }
            } else {
                s_myTvStepString[4] = replaceString(getString(373), "TEAM_NAME", getTeamName(s_humanTeamBackUp));
            }
        }
        System.arraycopy(s_resultAllBack, 0, s_resultAll, 0, 64);
    }

    private static void getMangerRecord(int enemyState) {
    	int enemyState_backup=s_matchResultInfo;
        int humanState = 1;
        if (s_isHumanInHome) {
            humanState = 0;
        } else {
            // For an away match the result code is mirrored, 3 - x + 1, so the human's win and
            // loss swap sides; s_matchResultInfo is mirrored the same way for the cup exit check.
            enemyState = 3 - enemyState + 1;
            enemyState_backup = 3 - s_matchResultInfo + 1;
        }
        // Row 2 of s_mangerWinOrLose counts neutral or final matches: super cup work, nation cup
        // levels up to 2, and the champion final at content 12.
        if (s_dayWorkTypeBack == 4 || (s_dayWorkTypeBack == 2 && s_clLevel <= 2) || (s_dayWorkTypeBack == 3 && s_dayWorkContentBack == 12)) {
            humanState = 2;
        }
        // The table is three rows of three: row = home, away or neutral, column = 3 - enemyState.
        s_mangerWinOrLose[(3 * humanState) + (3 - enemyState)]++;
        int tempWorkType = s_dayWorkTypeBack;
        // League matches with an odd league index score as type 0, and so does work type 5.
        if (s_dayWorkTypeBack == 1 && (s_myLeagueIndex & 1) != 0) {
            tempWorkType = 0;
        }
        if (tempWorkType == 5) {
            tempWorkType = 0;
        }
        // s_scoreToWin has five columns per result row: index = result*5 + work type.
        s_mangerScore += s_scoreToWin[((3 - enemyState) * 5) + tempWorkType];
        byte[] rankArr;
        int i;
        if (s_dayWorkTypeBack == 1) {
            rankArr = sortRecord(s_clTeamNum, 0);
            i = 0;
            while (i < rankArr.length) {
                if (rankArr[i] == s_humanTeamId) {
                    s_myTvStepString[4] = replaceString(replaceString(getString(382), "TEAM_NAME", getTeamName(s_humanTeamBackUp)), "LEAGUE_RANK", new StringBuffer().append(" ").append(getLeagueRankPlus(i + 1)).toString());
                	
                    if (i == 0) {
                    	 // The leader's margin is its points minus the second team's; this needs
                    	 // at least two teams in the league.
                    	 int score = (s_clRecord[rankArr[0]][1] - s_clRecord[rankArr[1]][1]);
                        StringBuffer stringBuffer = new StringBuffer();
                        String[] strArr = s_myTvStepString;
                        strArr[4] = stringBuffer.append(strArr[4]).append(replaceString(replaceString(getString(383), "TEAM_NAME", getTeamName(s_clIndex[rankArr[1]])), "POINT_SCORE", new StringBuffer().append(" ").append(score).toString())).toString();
                    }
                    s_mangerResult[0] = (byte) i;
                    s_myLeageRank[s_dayWorkContentBack] = (byte) i;
                    break;
                } else {
                    i++;
                }
            }
            // This is true only after the final round. For example, 10 teams play a double round
            // robin of 18 rounds, so the last tab index is 17.
            if (s_tabContent[0] == ((s_leagueTeamCount[s_myLeagueIndex] - 1) << 1) - 1) {
                // The history slot counts back from the current year relative to 2007, and the
                // rank is stored 1-based.
                s_myHistoryLeageRank[((s_currentYear - 2007) - s_myHistoryIndex) - 1] = (byte) (s_myLeageRank[s_dayWorkContentBack] + 1);
                if (s_myLeageRank[s_dayWorkContentBack] == (byte) 0) {
                    // Bit (work type - 1) in the odd history entry marks the cup won that season.
                    s_myManagerHistory[(s_myManagerHistoryIndex * 2) + 1] |= 1 << (s_dayWorkTypeBack - 1);
                    // Bit 4 of menu flag 6 makes the trophy menu show that a new cup is waiting.
                    s_enterMenuFlag[6] = (byte) (s_enterMenuFlag[6] | 4);
                    s_haveNewCup = true;
                    int imgIndex = getCupCount();
                    pushEvent(51 + imgIndex - 1, 954 + imgIndex - 1, -1, -1, -1, -1, -1, -1, -1, -1, s_dayWorkType, -1);
                    if (s_managerObjective2 == -1) {
                        s_needNewStyle = true;
                    }
                    s_leagueEnd = true;
                    s_mangerCredit[(s_dayWorkTypeBack - 1) << 1]++;
                    s_myTvStepString[4] = replaceString(getString(384), "TEAM_NAME", getTeamName(s_humanTeamBackUp));
                } else if (s_myLeageRank[s_dayWorkContentBack] == (byte) 1) {
                    s_mangerCredit[((s_dayWorkTypeBack - 1) << 1) + 1]++;
                }
                // The last three teams of an even league index and the top three of an odd one
                // each raise an event, with the last argument 0 or 1 giving the direction.
                for (i = 0; i < 3; i++) {
                    if ((s_myLeagueIndex & 1) == 0) {
                        pushEvent(19, s_clIndex[rankArr[(s_leagueTeamCount[s_myLeagueIndex] - 1) - i]], 0, -1, -1);
                    } else {
                        pushEvent(18, s_clIndex[rankArr[i]], 1, -1, -1);
                    }
                }
            }
        } else if ((s_dayWorkTypeBack == 2 && s_dayWorkContentBack == 10) || s_dayWorkTypeBack == 4 || (s_dayWorkTypeBack == 3 && s_dayWorkContentBack == 12)) {
            int j = 1;
            if (enemyState == 3) {
            	s_mangerResult[s_dayWorkTypeBack-1]=(byte)1;
            	s_mangerScore += s_scoreOfObject[tempWorkType + 8];
                s_mangerCredit[(s_dayWorkTypeBack - 1) << 1]++;
                s_myManagerHistory[(s_myManagerHistoryIndex * 2) + 1] |= 1 << (s_dayWorkTypeBack - 1);
                // j is 0 for a cup win and 1 otherwise; it is the rank kept in the season history.
                j = 0;
                s_enterMenuFlag[6] = (byte) (s_enterMenuFlag[6] | 4);
                s_myTvStepString[4] = replaceString(replaceString(getString(385), "TEAM_NAME", getTeamName(s_humanTeamBackUp)), "CUP_NAME", getString(s_allCupName[s_dayWorkType - 2]));
                s_haveNewCup = true;
                i = getCupCount();
                pushEvent(51 + i - 1, 954 + i - 1, -1, -1, -1, -1, -1, -1, -1, -1, s_dayWorkType, -1);
                if (s_managerObjective2 == -1) {
                    s_needNewStyle = true;
                }
            } else {
                s_mangerCredit[((s_dayWorkTypeBack - 1) << 1) + 1]++;
            }
            if (s_dayWorkType == 2) {
                s_myHistoryNationCupRank[(s_currentYear - 2007) - s_myHistoryIndex] = (byte) j;
            } else if (s_dayWorkType == 3) {
                s_myHistoryChampionRank[(s_currentYear - 2007) - s_myHistoryIndex] = (byte) j;
            } else {
                s_myHistorySupperRank[(s_currentYear - 2007) - s_myHistoryIndex] = (byte) j;
            }
        }
        // The cup exit check always uses the mirrored raw result info, not the enemyState
        // argument.
        checkHumDeathInCup(enemyState_backup);
        byte mangerLevelBack = s_mangerLevel;
        // The level is the highest of the five thresholds that the score strictly exceeds; if none
        // is exceeded, the previous level stays.
        for (i = 4; i >= 0; i--) {
            if (s_mangerScore > s_managerLevelValue[i]) {
                s_mangerLevel = (byte) i;
                break;
            }
        }
        // The promotion event fires only when the level rises into 2 or 3.
        if (s_mangerLevel > mangerLevelBack && (s_mangerLevel == (byte) 2 || s_mangerLevel == (byte) 3)) {
            pushEvent(11, 2, -1, -1, -1);
        }
    }
    /**
     * Returns team slots ordered by points, then by the 16-bit big-endian value at record offset
     * 5, then by byte 7, all descending, for records size*offset to size*offset+size-1.
     */
    public static byte[] sortRecord(int size, int offset) {
        int i;
        int j;
        byte index;
        byte[] score = new byte[size];
        for (i = 0; i < size; i++) {
            score[i] = (byte) i;
        }
        short goalIn[] = new short[size];
        short goalOut[] = new short[size];
        short score1[] = new short[size];
        for (i = 0; i < size; i++) {
        	score1[i] = (short) (s_clRecord[(size * offset) + i][1] & 255);
        	goalIn[i] = readShort_big(s_clRecord[(size * offset) + i], 5);
        	goalOut[i] = (short) (s_clRecord[(size * offset) + i][7] & 255);
        }
        for (i = 0; i < size; i++) {
            for (j = i + 1; j < size; j++) {
                // This is an exchange sort over all pairs, O(n^2) and not stable, so fully tied
                // teams may end up in either order.
                if (score1[i] < score1[j] || ((score1[i] == score1[j] && (goalIn[i] < goalIn[j] || (goalIn[i] == goalIn[j] && goalOut[i] < goalOut[j]))))) {
                    // Points pass through a byte during the swap, but they were masked to 0..255,
                    // so this narrows values above 127.
                    index = (byte) score1[i];
                    score1[i] = score1[j];
                    score1[j] = (short) index;
                    index = score[i];
                    score[i] = score[j];
                    score[j] = index;
                    int target = goalIn[i];
                    goalIn[i] = goalIn[j];
                    goalIn[j] = (short) target;
                    index = (byte) goalOut[i];
                    goalOut[i] = goalOut[j];
                    goalOut[j] = (short) index;
                }
            }
        }
        return score;
    }

    private static void saveTeamAndResult() {
    	
        // Super cup (4) and type 5 work keep no cup or league state and no work-end flag.
        if (!(s_dayWorkTypeBack == 5 || s_dayWorkTypeBack == 4)) {
            saveLoadCupLeague(true, s_dayWorkTypeBack);
            s_workEnd[s_dayWorkTypeBack - 1] = (byte) 1;
            
        }
        if (s_dayWorkTypeBack == 1 && s_initedTeamFlag == (byte) 0) {
            s_initedTeamFlag = (byte) 1;
        }
        s_saveWorkType = s_dayWorkTypeBack;
        s_saveWorkContent = s_dayWorkContentBack;
        // Super cup results are always saved under content 0.
        if (s_dayWorkTypeBack == 4) {
            s_saveWorkContent = 0;
        }
        if (!(s_dayWorkTypeBack == 0 || s_dayWorkTypeBack == 5 || s_dayWorkTypeBack == 4)) {
            saveLoadCupAndLeagueResult(s_saveWorkType, true, s_saveWorkContent);
        }
    }
}
