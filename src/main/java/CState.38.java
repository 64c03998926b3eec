import java.util.Vector;

public final class CState extends Device {

	static int s_menuIndex;

	static int s_menuEventIndex;

	static int s_menuButtonIndex;

	public static String s_leftBottomStr;

	public static String s_rightBottomStr;

	public static boolean s_shouldUpdate;

	public static boolean s_needDrawConfirm;

	public static boolean s_needDrawConfirm1;

	public static int s_confirmIndex;

	static String[] s_managerInfoValue;

	public static int s_newsCount;

	public static int s_unOpenNewsCount;

	public static final int[] STR_CHARACTOR;

	static int s_resultType;

	static int s_selectPlayerIndex;

	public static int s_accept;

	public static boolean s_tryAgain;

	public static boolean s_cpuTransferPlayer;

	public static Vector s_eventList;

	static byte[] s_curEvent;

	public static byte[] s_newsIndex;

	public static int s_newsBeginIndex;

	public static String[] s_newsTittle;

	public static String[] s_newsDate;

	public static int s_eventMsg_ball_offset;

	static int[] STR_MEDIA_Q;

	static int[] STR_MEDIA_A;

	static int s_mediaType;

	static String s_mediaTitle;

	static boolean registerNews;

	/**
	 * Draws and drives the inbox screen for one frame. The flag only matters when the list is
	 * empty: when false it leaves for menu state 134, when true it draws the empty-list text in
	 * place.
	 */
	private static void drawEventsMsg(boolean flag) {
		String s5 = null;
		byte type = 0;
		byte[] curEvent = null;
		// Any key press clears registerNews, so the two touch areas are registered again below on
		// the next frame.
		if (Device.anyKeyPressed())
			registerNews = false;
		if (Device.haveKeyPressed(4096) || Device.haveKeyPressed(8192))
			registerNews = false;
		System.out.println("registerNews: " + registerNews);
		// Touch areas 0 and 1 are the up and down arrows of the scroll bar. GetSelectedRectangleID
		// later turns a touch on them into key codes 1 and 16.
		if (!registerNews) {
			// 注册上下翻页的触屏区域
			RegisterRectangle(205, 58, 9, 6, 0);
			RegisterRectangle(205, 117, 9, 6, 1);
			registerNews = true;
		}
		boolean changed = false;
		// A full repaint happens only when the menu is flagged for update or ctrGame is 1. The
		// list and detail blocks below are drawn only in that case.
		changed = s_updateMenu || ctrGame == 1;
		drawBackGround$537f5423(6, changed, 0, changed, true, true);

		s_eventList.size();

		// This is the media-answer picker. It shows the question and three numbered answers taken
		// from STR_MEDIA_A at mediaType*3 + index, then returns before the inbox is drawn.
		if (s_needDrawConfirm) {
			int y2;
			int lineCount;
			y2 = 50;
			lineCount = drawStringLines(s_mediaTitle, 20, y2, 9, 1, 1, 1, -1);
			y2 = y2 + 4;
			// Each answer starts at y2 + lineCount*12 and y2 grows by 4 per row. A wrapped answer
			// therefore pushes the next one down by its extra lines.
			for (int index = 0; index < 3; index++) {
				g.setColor(255, 0, 0);
				g.drawRect(15, y2 + lineCount
						* 12, 10, 10);
				if (index == s_menuIndex)
				{
					spr_MenuView.PaintModule(g,
							12, 15, y2 + lineCount * 12,
							0); // 绘制选项的选择框
				}

				String helpStr = "";
				helpStr = new StringBuffer().append(1 + index)
				.append(". ").append( getString(STR_MEDIA_A[index+ (s_mediaType)*3]) ).toString();
					lineCount += drawStringLines(helpStr,
							30, y2 + lineCount * 12, 9, 1, 1,
							2, -1);
				
					y2 = y2 + 4;
			}

			drawGirlHelp(getString(865));

			s_menuIndex = changeSelect(1, 16, s_menuIndex,
					3, true);

			// Confirming saves the chosen answer (0..2) in byte 4 of the current event. Later
			// frames see a value in range there and stop offering the picker.
			if (haveKeyPressed(8448)) {
				s_needDrawConfirm = false;
				 registerNews = false;
				s_curEvent[4] = (byte) s_menuIndex;
				}

			return;
		} else if (s_needDrawConfirm1) {
			int lineCount3;
			lineCount3 = 3;
			s_leftBottomStr = getString(211);
			s_rightBottomStr = getString(213);
			String s, show_value;
			s = replaceString(
					getString(1203),
					"PLAYER_NAME", getPlayerName(s_selectPlayerIndex));
			show_value = s;

			drawConfirmRect(show_value, lineCount3, 2, true);

			if (haveKeyPressed(8448)) {
				 registerNews = false;
				// Only confirm index 0 drops the offer. It removes the event, steps the cursor and
				// page start back one with a floor of 0, and queues event type 5.
				if (s_confirmIndex == 0) {
					s_curEvent = (byte[]) s_eventList
							.elementAt(s_newsIndex[s_menuEventIndex]);
					popEvent(s_newsIndex[s_menuEventIndex]);
					s_menuEventIndex--;
					if (s_menuEventIndex < 0) {
						s_menuEventIndex = 0;
					}
					s_newsBeginIndex--;
					if (s_newsBeginIndex < 0) {
						s_newsBeginIndex = 0;
					}
					pushEvent(5, -1, -1, -1, -1);
					refreshNewsIndex();
					s_accept = -1;
					s_tryAgain = false;
				}
				s_needDrawConfirm1 = false;
			}
			if (haveKeyPressed(4096)) {
				registerNews = false;
				}
			return;
		}
		// 绘制news列表
		if (s_updateMenu || ctrGame == 1) {
			s5 = new StringBuffer().append(getString(866))
					.append(" ").append(s_newsCount).toString();
			// With no news, nothing below runs, including the key handling.
			if (s_newsCount == 0) {
				if (!flag)
					changeMenuState(134);
				else
					drawStringLines(getString(867), 120, 50, 9,
							0, 2, 2, -1);

				return;
			}
			// The scroll ball moves along a 43-pixel track in proportion to the cursor. For
			// example, with 5 news and the cursor on item 2, the offset is 43*2/4 = 21. A single
			// item uses 0 so there is no division by zero.
			if (s_newsCount > 1)
				s_eventMsg_ball_offset = (43 * s_menuEventIndex)
						/ (s_newsCount - 1);
			else
				s_eventMsg_ball_offset = 0;
			spr_MenuView.PaintModule(g, 2, 205, 59, 0);
			spr_MenuView.PaintModule(g, 3, 205, 117, 0);
			spr_MenuView.PaintModule(g, 15, 208, 65, 0);
			spr_MenuView.PaintModule(g, 20, 205, 64
					+ s_eventMsg_ball_offset, 0);
			drawImageString(
					g, new StringBuffer().append(getString(868))
							.append("   ").append(s_menuEventIndex + 1).append(
									"/").append(s_newsCount).toString(), 20, 50,
							0, 1, 2);
			int newsOfIndex;
			newsOfIndex = 0;
			// Shows at most 4 rows starting at s_newsBeginIndex. A -1 entry in s_newsIndex ends
			// the visible list early, so the array needs one past the last real entry to hold -1.
			for (int newsIndex = s_newsBeginIndex; (newsIndex < (s_newsBeginIndex + 4))
					&& (s_newsIndex[newsIndex] != -1); newsIndex++) {
				boolean readed = false;
				byte month;
				byte day;
				curEvent = (byte[]) s_eventList
						.elementAt(s_newsIndex[newsIndex]);
				// Byte 18 is the month. Byte 19 holds the day in its low 4 bits and the read flag
				// in its high 4 bits. Only 16 day values fit.
				month = curEvent[18];
				day = (byte) ((curEvent[19]) & 0xf);
				// 高4位不为0表示已读
				readed = ((curEvent[19] & 0xf0) != 0) ? true : false;
				// 未读且在光标下
				if (!readed && (s_menuEventIndex == newsIndex)) {
					// 标记为已读
					curEvent[19] |= 1 << 4;
					s_unOpenNewsCount--;
					s_shouldUpdate = true;
				}
				// A date equal to the current month and day is shown with a fixed label instead of
				// month plus day. The day is stored 0-based, so day + 1 is printed.
				if ((month == s_curMonthIndex) && (day == s_dayWorkIndex))
					s_newsDate[newsOfIndex] = getString(869);
				else
					s_newsDate[newsOfIndex] = new StringBuffer()
							.append(getString(MONTHS[month])).append(" ")
							.append(getLeagueRankPlus(day + 1)).toString();
				switch (type = curEvent[0]) {
				case 8:
					s_newsTittle[newsOfIndex] = getString(78);
					break;

				case 9:
					s_newsTittle[newsOfIndex] = getString(876);
					break;
				case 10:
					s_newsTittle[newsOfIndex] = getString(877);
					break;
				case 11:
					s_newsTittle[newsOfIndex] = getString(878);
					break;
				case 12:
					s_newsTittle[newsOfIndex] = getString(317);
					break;
				case 13:
				case 14:
				case 17:
					s_newsTittle[newsOfIndex] = getString(97);
					break;
				case 15:
					s_newsTittle[newsOfIndex] = getString(879);
					break;
				case 16:
					s_newsTittle[newsOfIndex] = getString(872);
					break;
				case 18:
					s_newsTittle[newsOfIndex] = getString(1220);
					break;
				case 19:
					s_newsTittle[newsOfIndex] = getString(1221);
					break;
				case 50:
				case 51:
				case 52:
				case 53:
				case 54:
				case 110:
					s_newsTittle[newsOfIndex] = getString(143);
					break;
				case 55:
				case 56:
				case 57:
					s_newsTittle[newsOfIndex] = getString(550);
					break;
				case 59:
					s_newsTittle[newsOfIndex] = getString(874);
					break;
				case 60:
				case 108:
					s_newsTittle[newsOfIndex] = getString(871);
					break;
				case 61:
					s_newsTittle[newsOfIndex] = getString(872);
					break;
				case 69:
					s_newsTittle[newsOfIndex] = getString(873);
					break;
				case 90:
				case 113:
				case 114:
				case 115:
					s_newsTittle[newsOfIndex] = getString(65);
					break;
				case 109:
					s_newsTittle[newsOfIndex] = getString(317);
					break;
				case 112:
					s_newsTittle[newsOfIndex] = getString(113);
					break;
				default:
					s_newsTittle[newsOfIndex] = getString(1234);
					break;
				}

				spr_MenuView
						.PaintModule(g, readed ? 18 : 19, 14, 65
								+ newsOfIndex * 15, 0);

				drawImageString(g, s_newsTittle[newsOfIndex], 30, 65
						+ newsOfIndex * 15, 1, 1,
						newsIndex == s_menuEventIndex ? 1 : 2);

				drawImageString(g, s_newsDate[newsOfIndex], 203, 65 + newsOfIndex * 15,
						1, 4, newsIndex == s_menuEventIndex ? 1 : 2);
				newsOfIndex++;
			}
		}

		String show_value[];
		show_value = new String[5];

		if (s_updateMenu || ctrGame == 1) {
			g.setColor(40, 86, 255);
			drawBrokenLine(20, 126, 228, 126, 3, 2, 0);
			// draw "messageImportant"
			drawImageString(g, getString(880), 20, 130, 0,
					1, 2);
			// 绘制news列表的 内容
			if (s_newsCount > 0) {
				// The string built here is discarded. Only the reads that follow have an effect.
				new StringBuffer().append(s5).append("-")
						.append(s_menuEventIndex + 1).toString();

				s_curEvent = curEvent = (byte[]) s_eventList
						.elementAt(s_newsIndex[s_menuEventIndex]);

				// A type-4 event whose team byte matches the human team is a CPU offer for one of
				// our players. This enables the third button and the confirmation path.
				s_cpuTransferPlayer = (curEvent[0] == 4)
						&& ((curEvent[2] & 0xff) == s_humanTeamBackUp);

				int typeId;
				short playerId, teamId2;

				typeId = -1;
				playerId = -1;
				// Types 1..6 share one layout: byte 1 is the other team, byte 2 the team (or 254+
				// for none), bytes 3-4 the player and bytes 5-8 a fee. Team values of 254 and up
				// use the text variant with no team and hide the fee line.
				if ((type = curEvent[0]) > 0 && type <= 6) {
					int team1Id;
					team1Id = curEvent[1] & 0xff;
					typeId = curEvent[2] & 0xff;
					playerId = readShort_big(curEvent, 3);
					if (typeId < 254) {
						if (curEvent[10] == 2)
							show_value[0] = getString(882);
						else
							show_value[0] = getString(881);

						show_value[0] = replaceString(show_value[0],
								"TEAM_A", getTeamName((int) typeId));
						show_value[0] = replaceString(show_value[0],
								"TEAM_B", getTeamName((int) team1Id));
						show_value[0] = replaceString(show_value[0],
								"PLAYER_NAME", getPlayerName(playerId));
					} else {
						show_value[0] = getString(883);
						show_value[0] = replaceString(show_value[0],
								"PLAYER_NAME", getPlayerName(playerId));
						show_value[0] = replaceString(show_value[0],
								"TEAM_B", getTeamName((int) team1Id));
					}

					if (typeId < 254)
						show_value[1] = (new StringBuffer())
								.append(getString(784))
								.append(" ").append(
										kMoney(readInt_big(curEvent, 5)))
								.toString();

					// For types 3 and 6, bytes 11-14 hold a monthly wage. It is shown times 12 as
					// a yearly figure, so 1000 is displayed as 12000.
					if ((type == 3) || (type == 6)) {
						show_value[2] = (new StringBuffer())
								.append(getString(633))
								.append(" ").append(
										kMoney(12 * (readInt_big(curEvent,
												11))))
								.toString();
					}
				}
				switch (type) {
				case 0:
					show_value[0] = getString(792);
					break;

				case 2:
					s_accept = curEvent[9];
					// For type 2, an accepted offer normally keeps s_accept at 1. If byte 10 is 2,
					// it shows an extra line and clears s_accept, so no action buttons appear.
					if (s_accept == 1) {
						show_value[3] = getString(884);
						if (curEvent[10] == 2) {
							show_value[4] = getString(1193);
							s_accept = -1;
						}
						break;
					}
					show_value[3] = replaceString(getString(885),
							"PLAYER_NAME", getPlayerName(playerId));
					s_tryAgain = true;
					break;

				case 3:
					// For type 3, a result byte of 1 ends the deal. Any other value offers a
					// retry, except 2, which becomes action 3 with no retry.
					s_tryAgain = curEvent[15] != 1;
					show_value[3] = (curEvent[15] == 1) ? getString(886)
							: getString(887);
					if (curEvent[15] == 2) {
						s_accept = 3;
						s_tryAgain = false;
					}
					break;

				case 4:
					if (typeId == s_humanTeamBackUp) {
						s_accept = 4;
					}
					break;

				case 5:
					s_accept = curEvent[9];
					if (s_accept == -1) {
						show_value[3] = getString(884);
						show_value[4] = getString(1193);
						break;
					}
					show_value[3] = replaceString(getString(885),
							"PLAYER_NAME", getPlayerName(playerId));
					break;

				case 6:
					show_value[3] = ((curEvent[15] & 0xff) > 0) ? getString(886)
							: getString(887);
					break;

				case 7:
					playerId = readShort_big(curEvent, 3);
					if (curEvent[15] >= 50) {
						show_value[0] = getString(904);
						show_value[0] = replaceString(show_value[0],
								"PLAYER_NAME", getPlayerName(playerId));
						// 合同结束年份存放在第9位以上
						show_value[0] = (new StringBuffer()).append(
								show_value[0]).append(" ").append(
								getString(905)).append(" ").append(
								(getPlayerContractEnd(playerId) >> 9) + 2000)
								.toString();
						break;
					}
					show_value[0] = getString(906);
					show_value[0] = replaceString(show_value[0],
							"PLAYER_NAME", getPlayerName(playerId));
					break;

				case 8:
					s_accept = 22;
					show_value[0] = getString(891);
					break;

				case 9:
					teamId2 = readShort_big(curEvent, 2);
					show_value[0] = (new StringBuffer()).append(
							getString(888)).append(
							getTeamName((int) teamId2)).append(
							"^").toString();
					break;

				case 10:
					teamId2 = readShort_big(curEvent, 2);
					show_value[0] = (new StringBuffer()).append(
							getString(890)).append(
							getTeamName((int) teamId2)).append(
							"").toString();
					s_accept = 20;
					break;

				case 11:
					if (curEvent[1] == 1)
					{
						show_value[0] = getString(892);
					}
					else
					{
						show_value[0] = getString(893);
					}
					show_value[0] = replaceString(show_value[0], "CLUB",
							getTeamName(s_humanTeamBackUp));
					show_value[0] = replaceString(show_value[0],
							"COACH_NAME", s_managerInfoValue[1]);
					break;

				case 12:
					typeId = curEvent[1];
					teamId2 = readShort_big(curEvent, 3);
					short teamId2_1 = readShort_big(curEvent, 5);
					show_value[0] = (new StringBuffer())
							.append(getString(894))
							.append("  ").append(
									getString(s_monthWorkTitle[typeId]))
							.toString();
					drawFlag(g, teamId2, 79, 175);
					drawFlag(g, teamId2_1, 139, 175);
					drawImageString(g, s_teamShortName[teamId2], 76, 179,
							1, 4, 1);
					drawImageString(g, s_teamShortName[teamId2_1], 163,
							179, 1, 1, 1);
					drawImageString(g, getString(1113), 119, 179,
							1, 2, 1);
					break;

				case 13:
					byte scoutId;
					scoutId = curEvent[1];
					String split;
					split = new StringBuffer().append(" ").append(
							getString(900)).toString();
					if (curEvent[2] > 1) {
						show_value[0] = getString(901);

						show_value[0] = replaceString(show_value[0],
								"SCOUT_NAME", getScoutName(scoutId));
						show_value[0] = replaceString(show_value[0],
								"PLAYER_NUM", (new StringBuffer()).append(
										curEvent[2]).toString());
						show_value[0] = (new StringBuffer()).append(
								show_value[0]).append(split).toString();
					} else if (curEvent[2] == 1) {
						show_value[0] = getString(902);

						show_value[0] = replaceString(show_value[0],
								"SCOUT_NAME", getScoutName(scoutId));
						show_value[0] = replaceString(show_value[0],
								"PLAYER_NUM", (new StringBuffer()).append(
										curEvent[2]).toString());

						show_value[0] = (new StringBuffer()).append(
								show_value[0]).append(split).toString();
					} else {
						show_value[0] = getString(903);
					}
					show_value[0] = replaceString(show_value[0],
							"SCOUT_NAME", getScoutName(scoutId));

					break;

				case 14:
					playerId = readShort_big(curEvent, 1);
					
					// Each player record in s_rsPlayerInfo is 31 bytes long, and the top bit of
					// byte 5 marks the player for sale. Records in s_dbPlayerBuf are 24 bytes
					// long, and the personality sits in the high nibble of byte 10.
					boolean forSale = (s_rsPlayerInfo[playerId * 31 + 5] & 0x80) == 128;
					
					show_value[0] = getString(895);
					show_value[0] = replaceString(show_value[0],
							"PLAYER_NAME", getPlayerName(playerId));
					
					int charactor;
					String charactorPreWord, charactorValue;
					
					// 性格类型存放在高4位
					charactor = (s_dbPlayerBuf[24 * playerId + 10] & 0xf0) >> 4;
					
					// A personality of 0 leaves out the personality phrase. Only for-sale players
					// get that phrase in front of the value.
					charactorPreWord = (charactor == 0) ? ("")
							: (new StringBuffer().append(" ").append(
									getString(896)).toString());
					
					charactorPreWord = replaceString(charactorPreWord,
							"CHARACTOR_TYPE",
							getString(STR_CHARACTOR[charactor]));
					
					charactorValue = (new StringBuffer()).append(" ").append(
							getString(898)).toString();
					
					charactorValue = replaceString(charactorValue,
							"MONEY_VALUE",
							kMoney(readInt_big(curEvent, 3)));
					
					// 身世, 市场价值
					show_value[0] = (new StringBuffer()).append(
							show_value[0]).append(
							(forSale ? ((new StringBuffer())
									.append(charactorPreWord).append(
											charactorValue).toString())
									: (charactorValue))).toString();
					
					show_value[0] = (new StringBuffer()).append(
							show_value[0]).append(" ").append(
							getString(899)).toString();
					break;

				case 15:
					short toId;
					toId = readShort_big(curEvent, 1);
					s_mediaType = curEvent[3];
					String mediaText;
					mediaText = getString(STR_MEDIA_Q[s_mediaType]);
					show_value[0] = mediaText;

					// 用球员名字替换问题中的 '#'
					StringBuffer sbs = new StringBuffer(getString(STR_MEDIA_Q[s_mediaType]));
					// The question text must contain '#'. Without one, indexOf returns -1 and
					// deleteCharAt throws.
					int index = getString(STR_MEDIA_Q[s_mediaType]).indexOf('#');
					sbs.deleteCharAt(index);
					sbs.insert(index, getPlayerName(toId));
					s_mediaTitle = show_value[0] = sbs.toString();
					s_selectPlayerIndex = toId;
					// An answer index from 0 to 2 means the question has already been answered and
					// that answer is shown. Any other value leads to the answer prompt further
					// down.
					if ((curEvent[4] >= 0) && (curEvent[4] <= 2)) {
						mediaText = getString(STR_MEDIA_A[s_mediaType * 3
								+ curEvent[4]]);
						show_value[1] = mediaText;
					}
					break;

				case 16:
					show_value[0] = getString(1187);
					break;

				case 17:
					scoutId = curEvent[1];
					toId = readShort_big(curEvent, 2);

					show_value[0] = getString(897);
					show_value[0] = replaceString(show_value[0],
							"PLAYER_NAME", getPlayerName(toId));
					show_value[0] = replaceString(show_value[0],
							"SCOUT_NAME", getScoutName(scoutId));

					charactor = (s_dbPlayerBuf[24 * toId + 10] & 0xf0) >> 4;

					charactorPreWord = (charactor == 0) ? ("")
							: getString(896);

					charactorPreWord = replaceString(charactorPreWord,
							"CHARACTOR_TYPE",
							getString(STR_CHARACTOR[charactor]));

					charactorValue = replaceString(getString(898),
							"MONEY_VALUE", kMoney(getActualValue(toId)));

					show_value[0] = (new StringBuffer()).append(
							show_value[0]).append(charactorPreWord).append(
							charactorValue).toString();

					show_value[0] = (new StringBuffer()).append(
							show_value[0]).append(" ").append(
							getString(900)).toString();

					break;

				case 18:
					toId = readShort_big(curEvent, 1);
					show_value[0] = replaceString(
							getString(1217),
							"TEAM_A",
							(toId == s_humanTeamBackUp) ? ((new StringBuffer())
									.append('`').append(
											s_teamShortName[toId]).append('`')
									.toString())
									: (s_teamShortName[toId]));
					break;

				case 19:
					toId = readShort_big(curEvent, 1);
					show_value[0] = replaceString(
							getString(1218),
							"TEAM_A",
							(toId == s_humanTeamBackUp) ? ((new StringBuffer())
									.append('`').append(
											s_teamShortName[toId]).append('`')
									.toString())
									: (s_teamShortName[toId]));
					break;

				default:
					break;
				}
			}
		}

		// 如果是用新方法显示的消息
		if (type >= 50) {
			try {
				show_value[0] = getEventString(type,
						curEvent, show_value[0], false);

				if ((curEvent[14] != -1) && (type > 100)) {
					show_value[0] = (new StringBuffer()).append(
							show_value[0]).append(" ").toString();

					show_value[0] = (new StringBuffer()).append(
							show_value[0]).append(
							getEventString(type, curEvent,
									show_value[0], true).toString())
							.toString();

				}

			} catch (RuntimeException e) {
				show_value[0] = "";
			}
		}

		// 如果是有选择菜单标记选好了的事件
		if ((type > 0) && (type <= 6)) {
			int k35 = 0;
			for (int mm = 0; mm <= 4; mm++) {
				if (show_value[mm] != null)
					k35 += drawStringLines(show_value[mm], 20, 142 + k35
							* 12, 9, 1, 1, 2, -1);
			}
		} else if (type == 15) {
			int k35 = 0;

			for (int k2 = 0; k2 < 2; k2++) {
				if (show_value[k2] != null)
					k35 += drawStringLines(show_value[k2], 20, 142 + k35 * 12,
							9, 1, 1, (k2 == 1) ? 1 : 2, -1);

			}
		}
		// 说明是自由文本显示菜单标记选好了的事件
		else if ((type >= 50) || (type == 12)
				|| (type == 9) || (type == 11)
				|| (type == 14) || (type == 13)
				|| (type == 17) || (type == 7)
				|| (type == 10) || (type == 8)) {

			String string;
			int nLines;

			// Text wrapped to more than 6 lines scrolls, and that keeps the screen repainting
			// every frame.
			if ((nLines = GetLines(string = checkStringDisplayRect(
					show_value[0], 30, 223, false))) > 6) {
				s_shouldUpdate = true;
				drawScrollText(string, 30, 145 + 6 * 15, 145, 9, 6,
						2);
			} else
				drawStringLines(show_value[0], 30, 145, 9, 1, 1, 2,
						-1);

		}

		int rectId;
		// A touch on the arrow areas is fed in as an up (1) or down (16) key before key handling.
		if ((rectId = GetSelectedRectangleID()) == 0) {
			 keyPressed = 1; // 上
			} else if (rectId == 1) {
			 keyPressed = 16; // 下
			}

		if (haveKeyPressed(1)) {

			if (s_menuEventIndex != 0) {
				s_menuEventIndex--;
				// Moving up past the top row makes the page start follow the cursor. Moving down
				// onto the fifth row shifts the page so the cursor becomes its last row, which
				// keeps 4 rows visible.
				if (s_menuEventIndex < s_newsBeginIndex) {
					s_newsBeginIndex = s_menuEventIndex;
				}
			}
			// Changing the selection resets the button choice, the text scroll and the retry
			// prompt.
			s_menuButtonIndex = 0;
			s_scrollY = 0;
			s_isScorllBegin = true;
			s_tryAgain = false;
		} else if (haveKeyPressed(16)) {

			if (s_menuEventIndex < (s_newsCount - 1)) {
				s_menuEventIndex++;
			if (s_menuEventIndex == (s_newsBeginIndex + 4)) { // 每页显示4条news
				s_newsBeginIndex = s_menuEventIndex - 3;
			}
			}
			s_menuButtonIndex = 0;
			s_scrollY = 0;
			s_isScorllBegin = true;
			s_tryAgain = false;
		}
		// With the retry prompt, the event is removed either way. Button 0 reopens negotiation for
		// the player in bytes 3-4, which goes to state 1048584 when the team ID is 254 or more and
		// to 1048583 otherwise. Button 1 only refreshes the list.
		if (s_tryAgain) {
			drawStringLines(getString(907), 80, 250, 9, 1,
					1, 0, -1);
			drawImageString(g, getString(300), 75, 270, 1, 1,
					s_menuButtonIndex == 0 ? 1 : 0);
			drawImageString(g, getString(908), 143, 270, 1, 1,
					s_menuButtonIndex == 1 ? 1 : 0);
			spr_MenuView.PaintModule(g, 4,
					(s_menuButtonIndex == 0) ? 70 : 138, 270, 0);
			if (haveKeyPressed(8448)) {
				 registerNews = false;
				 s_curEvent = (byte[]) s_eventList
				 .elementAt(s_newsIndex[s_menuEventIndex]);
				 popEvent(s_newsIndex[s_menuEventIndex]);
				 s_menuEventIndex--;
				 if (s_menuEventIndex < 0) {
				 s_menuEventIndex = 0;
				 }
				 s_newsBeginIndex--;
				 if (s_newsBeginIndex < 0) {
				 s_newsBeginIndex = 0;
				 }
				 if (s_menuButtonIndex == 0) {
				 s_selectPlayerIndex = readShort_big(s_curEvent,
				 3);
				 if (getPlayerTeamID(s_selectPlayerIndex) >= 0xfe) {
				 changeMenuState(1048584);
				 } else {
				 s_resultType = 3;
				 changeMenuState(1048583);
				 }
				 } else {
				 refreshNewsIndex();
				 }
				 s_accept = -1;
				 s_tryAgain = false;
				}
			s_menuButtonIndex = changeSelect(64, 4, s_menuButtonIndex,
					2, true);
			return;
		}
		else if (((type == 15) && ((s_curEvent[4] < 0) || (s_curEvent[4] > 2)))) {
			drawImageString(g, getString(909), 75, 260, 1,
					1, 1);
			if (haveKeyPressed(8448)) {
				s_needDrawConfirm = true;
				 registerNews = false;
				s_menuIndex = 0;
			}
			return;
		}

		else if ((type > 6) && (type != 10) && (type != 8)) {
			drawGirlHelp(getString(466));
			return;
		}
		// 左下 选是 否
		else if (s_accept <= 0) {
			drawGirlHelp(getString(466));
			return;
		} else {

			drawStringLines(getString(910), 80, 228, 9,
					1, 1, 0, -1);

			// There are two buttons, or three for CPU transfer offers. The first label depends on
			// s_accept.
			if (s_menuButtonIndex == 0) {
				drawImageString(g,
						(s_accept == 1) || (s_accept == 22) ? (getString(78))
								: (s_accept == 20) ? getString(911)
										: getString(912), 75,
						270, 1, 1, 1);

				if (s_cpuTransferPlayer) {
					drawImageString(g, getString(913), 143,
							270, 1, 1, 0);
					drawImageString(g, getString(914), 192,
							270, 1, 1, 0);
				} else
					drawImageString(g, getString(914), 143,
							270, 1, 1, 0);
			} else if (s_menuButtonIndex == 1) {
				drawImageString(g,
						(s_accept == 1) || (s_accept == 22) ? (getString(78)) : ((s_accept == 20) ? (getString(911))
								: (getString(912))),
						75, 270, 1, 1, 0);

				if (s_cpuTransferPlayer) {
					drawImageString(g, getString(913),
							143, 270, 1, 1, 1);
				} else
					drawImageString(g, getString(914), 143, 270,
							1, 1, 1);

				if (s_cpuTransferPlayer) {
					drawImageString(g, getString(914), 192,
							270, 1, 1, 0);
				}
			} else if (s_menuButtonIndex == 2) {
				drawImageString(
						g,
						(s_accept == 1) ? (getString(78))
								: (getString(912)), 75, 270, 1, 1,
						0);
				drawImageString(g, getString(913),
						143, 270, 1, 1, 0);
				drawImageString(g, getString(914), 192, 270, 1, 1,
						1);
			}
			spr_MenuView
					.PaintModule(
							g,
							4,
							(s_menuButtonIndex == 0) ? 70
									: ((s_menuButtonIndex == 1) ? 138 : 187),
							270, 0);

			if (haveKeyPressed(256)) {
				s_curEvent = (byte[]) s_eventList
						.elementAt(s_newsIndex[s_menuEventIndex]);
				if ((s_curEvent[0] > 0) && (s_curEvent[0] <= 6))
					s_selectPlayerIndex = readShort_big(s_curEvent, 3);

				if (s_menuButtonIndex == 0) {
					// Accepting a type-10 offer removes it and every other type-10 event, walking
					// backward so the indices stay valid. Each removal steps the cursor back and
					// floors it at 0.
					if (s_accept == 20) {
						s_myofferedTeam = readShort_big(s_curEvent, 2);
						s_eventList.removeElementAt(s_newsIndex[s_menuEventIndex]);
						s_curEvent[0] = -1;

						s_menuEventIndex--;
						if (s_menuEventIndex < 0) {
							s_menuEventIndex = 0;
						}
						s_newsBeginIndex--;
						if (s_newsBeginIndex < 0) {
							s_newsBeginIndex = 0;
						}
						// 删除其余类型为10的事件
						for (int index = (s_eventList.size() - 1); index >= 0; index--) {

							s_curEvent = (byte[]) s_eventList.elementAt(index);
							if (s_curEvent[0] == 10) {
								popEvent(index);
								s_curEvent[0] = -1;

								s_menuEventIndex--;
								if (s_menuEventIndex < 0) {
									s_menuEventIndex = 0;
								}
								s_newsBeginIndex--;
								if (s_newsBeginIndex < 0) {
									s_newsBeginIndex = 0;
								}

							}
						}
						changeMenuState(133);
						s_accept = -1;
						s_tryAgain = false;
					} else if (s_accept == 22) {
						// Action 22 drops the event and goes on to the contract check screen.
						popEvent(s_newsIndex[s_menuEventIndex]);
						checkPlayerContractInMyTeam(false);
						changeMenuState(72);
					} else {
						s_curEvent = (byte[]) s_eventList
								.elementAt(s_newsIndex[s_menuEventIndex]);
						popEvent(s_newsIndex[s_menuEventIndex]);

						s_selectPlayerIndex = readShort_big(s_curEvent, 3);
						// Actions 2, 3 and 4 each open their own screen. Action 4 first fills the
						// input field with the fee from bytes 5-8.
						if (s_accept == 2) {
							s_resultType = 3;
							changeMenuState(1048588);
						} else if (s_accept == 3) {
							s_selectPlayerIndex = readShort_big(
									s_curEvent, 3);
							changeMenuState(1048589);
						}
						else if (s_accept == 4) {
							s_selectPlayerIndex = readShort_big(
									s_curEvent, 3);
							s_inputTextValue.setLength(0);
							s_inputTextValue.append(readInt_big(s_curEvent, 5));
							changeMenuState(1048590);
						} else {
							s_selectPlayerIndex = readShort_big(
									s_curEvent, 3);
							changeMenuState(1048584);
						}
					}
				} else if (s_menuButtonIndex == 1) {
					if (s_cpuTransferPlayer) {
						s_needDrawConfirm1 = true;
						return;
					}
					// Rejecting also steps the cursor back, except for type 8, which only removes
					// the event.
					if (type != 8) {
						popEvent(s_newsIndex[s_menuEventIndex]);
						s_menuEventIndex--;
						if (s_menuEventIndex < 0) {
							s_menuEventIndex = 0;
						}
						s_newsBeginIndex--;
						if (s_newsBeginIndex < 0) {
							s_newsBeginIndex = 0;
						}
						s_accept = -1;
						s_tryAgain = false;
					} else {
						popEvent(s_newsIndex[s_menuEventIndex]);
					}
					refreshNewsIndex();
					s_menuButtonIndex = 0;
				} else if (s_menuButtonIndex == 2) {
					// The third button drops a CPU transfer offer. If no negotiation for the
					// player is still open, it keeps the low 4 bits of the transfer type and sets
					// 0x30 and 0x80.
					if (s_cpuTransferPlayer) {
						popEvent(s_newsIndex[s_menuEventIndex]);
						if (!checkPlayerStillInNegotiate(s_selectPlayerIndex)) {
							// 保留低4位, 设置 0x30 和 0x80 标记
							setTransferType(
									s_selectPlayerIndex,
									getTransferType(s_selectPlayerIndex) & 0xf
											| 0x30
											| 0x80);

						}
						s_menuEventIndex--;
						if (s_menuEventIndex < 0) {
							s_menuEventIndex = 0;
						}
						s_menuButtonIndex = 0;
						s_newsBeginIndex--;
						if (s_newsBeginIndex < 0) {
							s_newsBeginIndex = 0;
						}
						refreshNewsIndex();
						s_accept = -1;
						s_tryAgain = false;
					}
				}
			} else if (haveKeyPressed(64)) {

				 // Left and right wrap the button choice among 3 buttons for CPU offers and 2
				 // otherwise.
				 s_menuButtonIndex = changeValueLoop(--s_menuButtonIndex, s_cpuTransferPlayer ? 3 : 2);
			} else if (haveKeyPressed(4)) {
				 s_menuButtonIndex = changeValueLoop(++s_menuButtonIndex, s_cpuTransferPlayer ? 3 : 2);
			}
		}
		// s_accept is cleared at the end of every frame and derived again from the current event
		// on the next one.
		s_accept = -1;
		s_shouldUpdate = true;
		s_updateMenu = true;

	}

}
