public final class CState extends Device {
	public static int s_curState;
	/* 功能模块的光标 */
	static int s_menuIndex;
	/* 杯赛和联赛光标 */
	static int s_competitionIndex;
	/* 当前选择是否满足条件 */
	static boolean s_canEnterLevel18;

	static boolean s_enterFixtuer;

	/**
	 * mySelected Country Index
	 */
	public static int s_mySelectedCountry;

	public static final int[] SELECT_MENU_START_Y;

	public static boolean s_shouldUpdate;
	public static int s_updateDateFlag;
	public static int sid;
	public static int competitionTable[];
	public static boolean s_enterMyFixture;
	public static boolean b_ManagerReputation;
	public static boolean s_showManagerScore;
	static boolean registerManagerReputation;
	public static boolean s_needManagerInfoScroll;
	public static String s_managerScrollString;
	public static int s_managerScrollLength;
	public static String s_matchReord[];
	public static String s_competitionReord[];
	public static int MONTH_FIXTURE_TYPE_ALLCYCLE;

	private static void drawLevel7State() {
		if (anyKeyPressed())
			s_updateMenu = true;
		drawBackGround(1, false);

		switch (s_curState) {
		case 2048:
			drawMenuItem(getString(416), 50, SELECT_MENU_START_Y[4], s_menuIndex == 0);
			drawMenuItem(s_leagueName[s_myLeagueIndex], 50, 18 + SELECT_MENU_START_Y[4], s_menuIndex == 1);
			for (int i = 1; i < 4; i++) {
				drawMenuItem(getString(416 + i), 50, SELECT_MENU_START_Y[4] + 18 * (i + 1), s_menuIndex == 1
						+ i);
			}
			s_menuIndex = changeSelect(1, 16, s_menuIndex, 5, true);
			drawGirlHelp(getString(423 + s_menuIndex));
			checkMenuItemClicked();
			if (haveKeyPressed(8448)) {
				ReadyForNextRegistration();
				if (s_menuIndex >= 1)
					s_competitionIndex = competitionTable[(s_menuIndex == 1 ? 4 : s_menuIndex) - 2];
				switch (s_menuIndex) {
				case 0:
					decodeMonthWork(0, s_myLeagueIndex, true, false);
					setGetLeagueTeam(s_clIndex, s_myLeagueIndex, false);
					getCurHumId(32, s_clIndex);
					changeMenuState(2051);
					break;
				case 1:
					saveLoadCupLeague(false, 1);
					setGetLeagueTeam(s_clIndex, s_myLeagueIndex, false);
					getCurHumId(32, s_clIndex);
					s_enterMyLeague = true;
					changeMenuState(2055);
					s_enterMyFixture = true;
					break;
				case 2:
					s_enterMyLeague = (s_mangerResult[2] != -2) ? true : false;
					if (s_enterCup)
						saveLoadCupLeague(false, 3);
					else {
						initCupRecord();
						setGetCupTeam(s_clIndex, 5, false);
					}
					getCurHumId(32, s_clIndex);
					changeMenuState(2055);
					break;
				case 3:
					// 各地联赛
					changeMenuState(2050);
					break;
				case 4:// 选择国家
					changeMenuState(2056);
					break;
				default:
					break;
				}
			} else if (haveKeyPressed(4096)) {
				/** 返回来源于杯赛和联赛选择时 */
				if (s_competitionIndex != -1)
					revertclIndex();
				else
					changeMenuState(134);
				s_selectedIndex = s_selectedLeagueIndex = 0;
			}
			break;// 2048
		case 2049:
			// 联赛选择
			drawLeagueSelect(3);
			if (haveKeyPressed(8448)) {
				// League indices come in pairs per country, so country c, row r gives league 2c +
				// r. For example, country 3, row 1 gives league 7.
				if (s_myLeagueIndex == s_menuIndex + (s_mySelectedCountry << 1)) {
					saveLoadCupLeague(false, 1);
					setGetLeagueTeam(s_clIndex, s_myLeagueIndex, false);
					getCurHumId(32, s_clIndex);
					s_enterMyLeague = true;
				} else {
					s_enterMyLeague = false;
					// The order matters here. The cycle is initialised before the saved record is
					// loaded, s_otherLeagueIndex is set before results are counted, and the
					// counted results are written back afterwards.
					initLeagueCycle(s_menuIndex + (s_mySelectedCountry << 1), true, false);
					saveLoadOtherLeagueRecord(false, s_menuIndex + (s_mySelectedCountry << 1), false);
					s_otherLeagueIndex = s_menuIndex + (s_mySelectedCountry << 1);
					countOtherLeagueResult(false);
					saveLoadOtherLeagueRecord(false, s_otherLeagueIndex, true);
				}

				changeMenuState(2055);
			} else if (haveKeyPressed(4096)) {
				// 返回
				changeMenuState(2056);
			}
			break;// 2049

		case 2050:// 各地联赛
			drawGirlHelp(getString(253));
			drawSelectMenu(172, 5, 0);
			checkMenuItemClicked();
			if (haveKeyPressed(1)) {
				// Adding 4 and taking the result mod 5 moves up one of five rows with wrap-around.
				s_menuIndex += 4;
				s_menuIndex %= 5;
			} else if (haveKeyPressed(16)) {
				s_menuIndex++;
				s_menuIndex %= 5;
			} else if (haveKeyPressed(8448)) {
				ReadyForNextRegistration();
				// The country of a league index is that index shifted right by 1, so a match here
				// means the human side's own country cup.
				if ((s_myLeagueIndex >> 1) == s_menuIndex) {
					s_enterMyLeague = true;
					if (s_enterNationCup)
						saveLoadCupLeague(false, 2);
					else {
						initCupRecord();
						setGetCupTeam(s_clIndex, s_myLeagueIndex >> 1, false);
					}
				} else {
					s_enterMyLeague = false;
					for (int i = 0; i < 16; i++) {
						// s_allCupTeam holds 16 team ids per country, and each is read as an
						// unsigned byte.
						s_clIndex[i] = (short) (s_allCupTeam[s_menuIndex * 16 + i] & 0xff);
					}

					s_otherLeagueIndex = s_menuIndex;

					// The day number is month * 8 + day-work index. From day 9 on, the other
					// country's cup has a played cycle to rebuild. Before that, only the initial
					// draw is shown.
					if ((s_curMonthIndex << 3) + s_dayWorkIndex >= 9) {
						// first step init cycle
						initLeagueCycle(s_menuIndex << 1, true, false);

						// second step get contension result
						saveLoadOtherLeagueRecord(true, s_menuIndex, false);
						countOtherLeagueResult(true);
						saveLoadOtherLeagueRecord(true, s_otherLeagueIndex, true);
					} else {
						initCupRecord();
						setGetCupTeam(s_clIndex, s_otherLeagueIndex, false);
					}
				}

				changeMenuState(2055);
			} else if (haveKeyPressed(4096)) {
				ReadyForNextRegistration();
				changeMenuState(2048);
			}
			break;// 2050
		case 2056:
			drawCountrySelect(3, false);
			if (haveKeyPressed(4096)) {
				ReadyForNextRegistration();
				s_mySelectedCountry = 0;
				changeMenuState(2048);
			}
			break;
		case 2051:
			drawMonthFixture();
			break;
		case 2053:
			drawMonthFixtureDetail(s_clIndex, s_leagueTeamCount[s_myLeagueIndex] >> 1,
					MONTH_FIXTURE_TYPE_ALLCYCLE);
			if (haveKeyPressed(8448) == true) {

			} else if (haveKeyPressed(4096) == true) {
				changeMenuState(2051);
			}
			// Every detail screen (0x00400000 and up) returns here, so the competition and league
			// context set earlier in this method must still hold when it comes back.
			break;
		case 2055:
			// Item 4 is the fixture entry. It is passed as the disabled index when viewing another
			// league, and the up and down handling below skips it for the same reason.
			drawSelectMenu(144, 6, s_enterMyLeague ? -1 : 4, 0);
			checkMenuItemClicked();
			drawGirlHelp(getString(428 + s_menuIndex));
			if (haveKeyPressed(1)) {
				// Adding 5 and taking the result mod 6 moves up one row without going negative.
				// When item 4 is disabled, landing on it steps once more to 3.
				s_menuIndex += 5;
				if (s_enterMyLeague == false) {
					if ((s_menuIndex % 6) == 4) {
						s_menuIndex--;
					}
				}
				s_menuIndex = s_menuIndex % 6;
			} else if (haveKeyPressed(16)) {
				s_menuIndex++;
				if (s_enterMyLeague == false) {
					if (s_menuIndex == 4) {
						s_menuIndex++;
					}
				}
				s_menuIndex = s_menuIndex % 6;
			} else if (haveKeyPressed(8448)) {
				ReadyForNextRegistration();
				// level18
				s_canEnterLevel18 = (s_enterMyLeague && ((s_competitionIndex == 1 && s_enterLeague)
						|| (s_competitionIndex == 3 && s_enterCup) || (s_competitionIndex == 2 && s_enterNationCup)))
						|| (!s_enterMyLeague && ((s_competitionIndex == 1 && s_enterOtherCupLeague[s_otherLeagueIndex] == 1) || (s_competitionIndex == 3 && s_enterOtherCupLeague[(s_otherLeagueIndex >> 1)
								+ 10] == 1)));
				// Items 1 to 3 show statistics that depend on the top-scorer table, so it is
				// rebuilt before any of them opens.
				if (s_menuIndex > 0 && s_menuIndex < 4
						&& ((s_enterMyLeague && s_canEnterLevel18) || !s_enterMyLeague)) {
					computeBestShooter(s_enterMyLeague, s_competitionIndex - 1);
				}

				s_selectedLeagueIndex = 0;
				switch (s_menuIndex) {
				case 0:
					s_selectedIndex = 0;
					changeMenuState(0x00400000);
					// For the national cup, the direct-entry round is 1 for countries above index
					// 2 and 2 for the others. Reaching that round builds the 16-team draw once,
					// and later levels reuse it.
					if ((s_competitionIndex == 3 && s_tabLevel[s_competitionIndex - 1] > 3)
							|| (s_competitionIndex == 2 && s_tabLevel[s_competitionIndex - 1] >= (s_myLeagueIndex >> 1 > 2 ? 1
									: 2))) {
						if (s_competitionIndex == 2
								&& s_tabLevel[s_competitionIndex - 1] == (s_myLeagueIndex >> 1 > 2 ? 1 : 2))
							initNationCupFlow(16);
						s_clLevel = 2;
					} else if (s_competitionIndex == 2
							&& (s_tabLevel[s_competitionIndex - 1] < (s_myLeagueIndex >> 1 > 2 ? 1 : 2) || (s_tabLevel[s_competitionIndex - 1] == 2 && s_workEnd[s_competitionIndex - 1] == 0))) {
						// Before the direct-entry round, the first LEAGUE_NATIONCUP_DIRECT_IN
						// teams of the country's top league (index rounded down to even) are
						// seeded. For the human league the remaining slots up to 16 are marked -1
						// as unfilled.
						short clIndex[] = new short[32];
						int tempIndex = s_myLeagueIndex;
						if (!s_enterMyLeague)
							tempIndex = s_otherLeagueIndex << 1;
						setGetLeagueTeam(clIndex, (tempIndex >> 1) << 1, false);
						for (int i = 0; i < LEAGUE_NATIONCUP_DIRECT_IN[tempIndex >> 1]; i++) {
							s_clIndex[i] = scheduleCupTeams[i] = clIndex[i];
						}
						if (s_enterMyLeague)
							for (int i = LEAGUE_NATIONCUP_DIRECT_IN[tempIndex >> 1]; i < 16; i++) {
								s_clIndex[i] = -1;
							}
						initNationCupFlow(16);
						s_clLevel = s_tabLevel[s_competitionIndex - 1];
					}
					if (s_enterMyLeague)
						getCurHumId(32, s_clIndex);
					break;
				case 1:
					changeMenuState(4194305);
					break;
				case 2:
					changeMenuState(4194306);
					break;
				case 3:
					changeMenuState(4194307);
					break;
				case 4:
					if (s_enterMyLeague) {
						initLeagueCycle(s_myLeagueIndex, true, true);
						decodeMonthWork(s_curMonthIndex, s_myLeagueIndex, false, false);
						changeMenuState(4194308);
						s_dayWorkType = 0;
						decodeSchedule(true, (s_curMonthIndex << 3) + s_dayWorkIndex + 1, s_competitionIndex,
								true);
						s_enterFixtuer = false;
					}
					break;
				case 5:
					changeMenuState(4194309);
					break;
				default:
					break;
				}
			} else if (haveKeyPressed(4096)) {
				ReadyForNextRegistration();
				if (s_competitionIndex == 1) {
					if (s_enterMyFixture) {
						changeMenuState(2048);
						s_enterMyFixture = false;
					} else
						changeMenuState(2049);
				} else if (s_competitionIndex == 2)
					changeMenuState(2050);
				else
					changeMenuState(2048);
			}
			break;

		}
	}

	private static void drawLevel8State() {
		drawBackGround(2, false);
		switch (s_curState) {
		case 0x00001000:
			drawSelectMenu(162, 4, 0);
			checkMenuItemClicked();
			drawGirlHelp(getString(462 + s_menuIndex));
			s_menuIndex = changeSelect(1, 16, s_menuIndex, 4, true);
			if (haveKeyPressed(8448)) {
				ReadyForNextRegistration();
				switch (s_menuIndex) {
				case 0:
					saveMangerInfor(false, false);
					s_needManagerInfoScroll = false;
					short tempIndex, tempIndexReserve;
					int i, order;// 排名
					s_managerScrollString = "";
					s_managerScrollLength = 0;
					s_scrollY = 0x3c;
					s_isScorllBegin = true;
					tempIndexReserve = (short) (s_myManagerHistory[0] & 0xff);
					// The history stores a pair per season: team id (unsigned byte) and trophy
					// flags, so entry i is at i << 1. The seasons are counted from 2007. Each
					// change of club closes one span of years for the scroll text.
					for (i = 0, order = 2007; i < s_myManagerHistoryIndex; ++i) {
						tempIndex = (short) ((s_myManagerHistory[i << 1]) & 0xff);
						if (tempIndex != tempIndexReserve) {
							s_managerScrollString = s_managerScrollString + (order) + "-" + (order + i) + ":  "
									+ getTeamName(tempIndex) + "^";
							++s_managerScrollLength;
							tempIndexReserve = tempIndex;
							order += i;
							if (i == s_myManagerHistoryIndex - 1) {
								s_managerScrollString = s_managerScrollString + (order) + "-"
										+ (2007 + s_myManagerHistoryIndex) + ":  " + getTeamName(tempIndex)
										+ "^";
								++s_managerScrollLength;
							}
						} else if (i == s_myManagerHistoryIndex - 1) {
							s_managerScrollString = s_managerScrollString + (order) + "-"
									+ (2007 + s_myManagerHistoryIndex) + ":  " + getTeamName(tempIndex)
									+ "^";
							++s_managerScrollLength;
						}
					}
					// When no season has been completed, a single line for the current club and
					// the current season is still produced.
					if (s_myManagerHistoryIndex == 0) {
						s_managerScrollString = s_managerScrollString + (order) + "-" + (2007 + s_myManagerHistoryIndex + 1)
								+ ":  " + getTeamName(tempIndexReserve) + "`";
						++s_managerScrollLength;
					}
					// Three or more lines do not fit the info panel, so the text scrolls.
					if (s_managerScrollLength >= 3)
						s_needManagerInfoScroll = true;

					changeMenuState(0x00001001);
					break;
				case 1:
					s_needManagerInfoScroll = false;
					s_managerScrollString = "";
					s_managerScrollLength = 0;
					int tempHistory;
					for (i = 0; i <= s_myManagerHistoryIndex; ++i) {
						tempIndexReserve = (short) (s_myManagerHistory[i << 1] & 0xff);
						tempIndex = (short) (2000 + 7 + i);
						// Flag value 0 means the season is left out, and -1 means the club line is
						// kept but no trophies are listed. Bits 1, 2, 4 and 8 each add one trophy
						// name and count one line.
						if ((tempHistory = (s_myManagerHistory[(i << 1) + 1])) != 0) {
							int tempRecord = 0;
							s_managerScrollString = s_managerScrollString + "" + (tempIndex) + "-" + (tempIndex + 1)
									+ ":  " + getTeamName(tempIndexReserve) + "^";
							++s_managerScrollLength;
							if (tempHistory != -1) {
								if ((tempHistory & 1) != 0) {
									s_managerScrollString = s_managerScrollString + getString(470) + " ";
									++tempRecord;
								}
								if ((tempHistory & 2) != 0) {
									s_managerScrollString = s_managerScrollString + getString(471) + " ";
									++tempRecord;
								}
								if ((tempHistory & 4) != 0) {
									s_managerScrollString = s_managerScrollString + getString(472) + " ";
									++tempRecord;
								}
								if ((tempHistory & 8) != 0) {
									s_managerScrollString = s_managerScrollString + getString(473) + " ";
									++tempRecord;
								}
								s_managerScrollLength += tempRecord;
							}
						}
					}
					// Ten or more lines scroll. With no lines at all, a placeholder text is shown
					// instead.
					if (s_managerScrollLength >= 10)
						s_needManagerInfoScroll = true;
					else if (s_managerScrollLength == 0)
						s_managerScrollString = getString(474);
					changeMenuState(0x00001002);
					break;
				case 2:
					changeMenuState(0x00001003);
					break;
				case 3:
					short[] clIndex = new short[16];
					for (i = 0; i < s_mangerCredit.length; i++) {
						s_competitionReord[i] = s_mangerCredit[i] + "";
					}
					for (i = 0; i < 9; i++) {
						// The 9 win, draw and loss counts are spread into rows of 4 (i + i/3),
						// which leaves every fourth slot free for a percentage. For example, i = 5
						// goes to slot 6.
						clIndex[i + i / 3] = s_mangerWinOrLose[i];
					}
					for (i = 0; i < s_matchReord.length; i++) {
						if (i % 4 == 3) {
							// Slot 3 of each row holds the win percentage, wins * 100 / games,
							// with 0% shown when no games were played.
							if ((order = (clIndex[i - 3] + clIndex[i - 2] + clIndex[i - 1])) == 0) {
								s_matchReord[i] = "0" + "%";
							} else {
								s_matchReord[i] = (clIndex[i - 3] * 100) / order + "%";
							}
						} else if (i < 12 || i > 14) {
							s_matchReord[i] = clIndex[i] + "";
						} else {
							// Slots 12 to 14 are column totals of the three rows above them.
							clIndex[i] = (short) (clIndex[i - 4] + clIndex[i - 8] + clIndex[i - 12]);
							s_matchReord[i] = clIndex[i] + "";
						}
					}
					changeMenuState(0x00001004);
					break;
				default:
					break;
				}
			} else if (haveKeyPressed(4096)) {
				ReadyForNextRegistration();
				changeMenuState(134);
			}

			break;
		case 0x00001001:
			// 经理人信息
			drawMangerPersonalInfo();
			if (haveKeyPressed(4096)) {
				changeMenuState(0x00001000);
			}
			break;
		case 0x00001002:
			drawManagerRecord();
			if (haveKeyPressed(4096)) {
				changeMenuState(0x00001000);
			}
			break;
		case 0x00001004:
			// 统计资料
			drawBackGround(2, false);
			drawMangerStatus();
			drawMenuArrow(120, 129, 110, 1);
			s_updateDateFlag = changeSelect(64, 4, s_updateDateFlag, 2, true);
			if (haveKeyPressed(4096)) {
				changeMenuState(0x00001000);
			}
			break;

		case 0x00001003:
			// 经理人声望
			s_shouldUpdate = true;
			drawManagerranks();
			if (!b_ManagerReputation) {
				RegisterRectangle(83, 0x100, 133, 14, 3333);
				b_ManagerReputation = true;
			}
			sid = GetSelectedRectangleID();
			if (sid == 3333) {
				// A tap on the registered rectangle, or on the 12000 selection, is turned into the
				// key that jumps to the player's own rank.
				keyPressed = 2048;
			}
			s_updateDateFlag = changeSelect(64, 4, s_updateDateFlag, 34, true);
			int i;
			if ((i = GetSelectedWithoutClear()) == 12000) {
				GetSelectedRectangleID();
				keyPressed = 2048;
			}
			if (haveKeyPressed(4096)) {
				b_ManagerReputation = false;
				releaseManagerDBbuffer();
				registerManagerReputation = false;
				changeMenuState(0x00001000);
			} else if (haveKeyPressed(2048)) {
				b_ManagerReputation = false;
				// There are 204 teams, and rank i is shown on page i / 6, so this page holds the
				// human side's row.
				for (i = 0; i < 204; i++) {
					if ((short) (s_managerRanks[i << 1] & 0xff) == s_humanTeamBackUp) {
						s_updateDateFlag = i / 6;
						break;
					}
				}
			} else if (haveKeyPressed(1024)) {
				b_ManagerReputation = false;
				s_showManagerScore = s_showManagerScore ? false : true;
			}
			break;
		}
	}

	private static void countBaseMangerRanks() {
		// count basic value
		for (int i = 0; i < 204; ++i) {
			// The base score is team ability * 3 plus one fifth of the salary, kept as a short.
			s_managerScores[i] = (short) ((countTAblityByPlayer(i, false)) * 3 + (getTeamSalary(i)) / 5);
		}
		s_salaryUsedRanks[0] = (short) (getTeamSalary(s_humanTeamBackUp) - s_salaryUsed);
		s_transFeeUsedRanks[0] = (short) ((getTeamMoney(s_humanTeamBackUp) / 10));
	}

	private static void countManagerRanks() {
		// get score
		s_managerScores[s_humanTeamBackUp] = s_mangerScore;
		short tempScore[] = new short[204];
		for (int i = 0; i < 204; i++) {
			tempScore[i] = s_managerScores[i];
		}
		// sort
		for (int i = 0; i < 204; i++) {
			// The odd slot of each rank pair keeps the previous team id so rank movement can be
			// shown. This is why the copy has to run before the even slots are reset.
			s_managerRanks[(i << 1) + 1] = s_managerRanks[i << 1];
			s_managerRanks[i << 1] = (byte) i;
		}
		byte myByte;
		// This is a descending selection-style sort on a copy of the scores, and only the team ids
		// in the even slots move with it. Equal scores keep their relative order, because only a
		// strictly greater score causes a swap.
		for (int i = 0; i < 203; i++) {
			for (int j = i; j < 204; j++) {
				if (tempScore[j] <= tempScore[i])
					continue;
				short tep = tempScore[i];
				tempScore[i] = tempScore[j];
				tempScore[j] = tep;
				myByte = s_managerRanks[i << 1];
				s_managerRanks[i << 1] = s_managerRanks[j << 1];
				s_managerRanks[j << 1] = myByte;
			}
		}
	}

}
