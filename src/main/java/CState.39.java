public final class CState extends Device {

	public static int s_curState = 0;
	static int s_preState = 0;

	static int s_menuIndex = 0;
	static int s_menuButtonIndex = 0;

	public static String s_leftBottomStr = "", s_rightBottomStr = "";

	public static boolean s_needDrawConfirm = false;
	public static boolean s_needDrawConfirm1 = false;
	public static boolean s_needDrawConfirm2 = false;
	public static boolean s_needDrawConfirm3 = false;
	public static int s_confirmIndex = 0;

	public static int sid = -1;

	static String[] s_managerInfoValue = null;
	public static final int[] INJURE_WEEKS = {0x07, 0x1E, 0x58, 0x80, 0xFD,
																		};

	static int s_selectPlayerIndex = -1;

	static byte[] s_curEvent = null;

	static int s_transferFee = 0;
	static int s_transferType = 0;

	static boolean s_nego = false;
	static int[] TRANSFER_TYPE = {1212, 1211,
	};

	public static boolean b_MakeBid = false;

	private static String getEventString(int eventType, byte[] eventData, String messageContent, boolean useExtendedMessage) {
		String output = "";
		// Event types below 100 map to string ids starting at 953, so type 50 gives 953 and type
		// 60 gives 963; higher types take a message id from byte 14 when useExtendedMessage is
		// set, otherwise from byte 1.
		if (eventType < 100) {
			output = getString(eventType - 50 + 953);
		} else {
			output = getMessage(useExtendedMessage ? eventData[14] : eventData[1]);
		}

		switch (eventType) {
			case 89:
				String messageXFer = getString(1236);
				messageXFer = replaceString(messageXFer, "PLAYER_NAME", getPlayerName(readShort_big(eventData, 3)));
				messageXFer = replaceString(messageXFer, "TEAM_B", getTeamName(eventData[1] & 0xff));
				messageXFer = replaceString(messageXFer, "TEAM_C", getTeamName(eventData[2] & 0xff));
				output = messageXFer;
				break;
			case 67:
			case 68:
				output = replaceString(output, "CLUB", getTeamName(s_humanTeamBackUp));
				output = replaceString(output, "PLAYER_NAME", getPlayerName(readShort_big(eventData, 3)));
				output = replaceString(output, "COACH_NAME", s_managerInfoValue[1]);
				break;
			case 72:
			case 73:
				if (eventType == 72 && eventData[10] == 2) {
					output = getString(1229);
				} else if (eventType == 73 && eventData[10] == 2) {
					output = getString(1230);
				}

				// A byte 9 value of 254 or 255, read unsigned, switches to string 1235 and skips
				// the TEAM_C replacement.
				if ((eventData[9] & 0xff) >= 254) {
					output = getString(1235);
				}

				output = replaceString(output, "CLUB", getTeamName(s_humanTeamBackUp));
				output = replaceString(output, "PLAYER_NAME", getPlayerName(readShort_big(eventData, 3)));
				output = replaceString(output, "COACH_NAME", s_managerInfoValue[1]);

				if (eventType == 72 || eventType == 73) {
					if ((eventData[9] & 0xff) < 254) {
						output = replaceString(output, "TEAM_C", getTeamName(eventData[9] & 0xff));
					}

					output = replaceString(output, "TRANSFER_FEE", kMoney(readInt_big(eventData, 5)));
				}
				break;
			case 90:

				// Only kinds 0 to 3 in byte 4 are built from strings 978 to 981 plus 982; any
				// other value falls through to the default replacements.
				if (eventData[4] >= 0 && eventData[4] <= 3) {
					messageXFer = "";
					String match = "";
					match += getString(978 + eventData[4]);
					match += getString(982);
					output = messageXFer + match;
					int t1 = -1, t2 = -1;

					t1 = eventData[3] & 0xff;
					t2 = eventData[2] & 0xff;
					output = replaceString(output, "PLAYER_NAME", getPlayerName(readShort_big(eventData, 5)));

					if (eventData[4] == 1) {
						output = replaceString(output, "TEAM_B", getTeamName(t1));
					} else if (eventData[4] == 0) {
						output = replaceString(output, "TEAM_B", getTeamName(t2));
					} else if (eventData[4] == 2 || eventData[4] == 3) {
						output = replaceString(output, "TEAM_B", getTeamName(t2));
					}
					break;
				}
				// other kinds get the generic replacements below
			default:

				output = replaceString(output, "CLUB", getTeamName(s_humanTeamBackUp));
				output = replaceString(output, "COACH_NAME", s_managerInfoValue[1]);
				// Byte 13 is one-based, so a value of 1 selects string 302.
				output = replaceString(output, "COMPETITION", getString(eventData[13] - 1 + 302));
				output = replaceString(output, "NATION", getString(TEAM_COUNTRY_NAME[getTeamCountry(s_humanTeamBackUp)]));

				if (eventData[2] != -1) {
					output = replaceString(output, "TEAM_B", getTeamName(eventData[2] & 0xff));
				}

				if (eventData[3] != -1) {
					output = replaceString(output, "TEAM_C", getTeamName(eventData[3] & 0xff));
				}

				if (eventData[4] != -1) {
					output = replaceString(output, "TEAM_D", getTeamName(eventData[4] & 0xff));
				}

				if (eventData[15] != -1 && eventData[16] != -1) {
					// Byte 15 packs both goal counts in nibbles, so 0x21 gives "2 : 1".
					output = replaceString(output, "SCORE_MATCH", (eventData[15] >> 4) + " : " + (eventData[15] & 0x0f));
				}

				if (readShort_big(eventData, 5) != -1) {
					output = replaceString(output, "PLAYER_NAME", getPlayerName(readShort_big(eventData, 5)));
					output = replaceString(output, "PLAYER_NAT", getPlayerNation(readShort_big(eventData, 5)));
					output = replaceString(output, "STAR_PLAYER", getPlayerName(readShort_big(eventData, 5)));
					output = replaceString(output, "PLAYER_POSITION", getPlayerSinglePosString(readShort_big(eventData, 5)));
					output = replaceString(output, "LAST_MATCH_SCORER", getPlayerName(readShort_big(eventData, 5)));
				}

				if (eventData[7] != -1) {
					output = replaceString(output, "SCORE_MATCH", (eventData[7] & 0xff) + " : " + (eventData[8] & 0xff));
				}

				// The table holds five entries. Entries below 4 are shown as 1 of unit string 918;
				// the rest are halved, so 0x1E (30) is shown as 15 of unit string 618.
				if (eventData[9] > -1 && eventData[9] < INJURE_WEEKS.length) {
					int currentInjureWeeks = INJURE_WEEKS[eventData[9]];
					if (currentInjureWeeks < 4)
					{
						output = replaceString(output, "INJURY_TIME", 1 + " " + getString(918));
					} else {
						int weeks = currentInjureWeeks / 2;
						output = replaceString(output, "INJURY_TIME", weeks + " " + getString(618));
					}
				}

				if (eventData[10] != -1) {
					output = replaceString(output, "MATCH_NUMBER", (eventData[10] & 0xff) + "");
				}

				if (eventData[11] != -1) {
					// The fee is stored as a short in tens of the money unit, so a stored 500 is
					// shown as kMoney(5000).
					output = replaceString(output, "TRANSFER_FEE", kMoney(readShort_big(eventData, 11) * 10));
				}

				break;
		}

		return output;
	}

	private static void drawMenuMakeBid() {
		drawImageString(g, getPlayerName(s_selectPlayerIndex), 120, 48, 0, 2, 1);

		int leftHeight = 65;

		drawGirlHelp(getString(447 + ((!s_forNumInput) ? 0 : 1)));

		drawImageString(g, getString(921) + " ", 15, leftHeight, 1, 1, 2);
		drawImageString(g, kMoney(getTeamMoney(s_humanTeamBackUp)), 190, leftHeight, 1, 2, 2);
		leftHeight += 15;

		drawBrokenLine(20, leftHeight, 220, leftHeight + 65, 3, 2, 0);

		drawImageString(g, getString(922) + " ", 15, leftHeight + 10, 1, 1, 2);

		s_rightBottomStr = getString(213);

		if (s_needDrawConfirm) {
			s_isStopInput = true;
			drawConfirmRect(getString(923), -1, 2, true);

			// An empty input shows as zero money instead of being passed to Integer.parseInt,
			// which would throw on an empty string.
			drawImageString(g, (s_inputTextValue.length() == 0) ? kMoney(0) : kMoney(Integer.parseInt(s_inputTextValue.toString())), 120, 164, 1, 2, 1);

			if (haveKeyPressed(8448)) {
				b_MakeBid = false;
				if (s_confirmIndex == 0) {
					// When the bid screen was entered from state 1048595, the confirmed fee is
					// written back into the current event at offset 5 and control returns there;
					// otherwise a new event of kind 1 is pushed.
					if (s_preState == 1048595) {
						writeInt(s_curEvent, 5, s_transferFee);
						changeMenuState(1048595);
					} else {
						pushEvent(1, -1, -1, -1, -1);

						if (s_curState == 1048583) {
							changeMenuState(1048585);
						} else {
							changeMenuState(133);
						}
					}
				} else {
					s_needDrawConfirm = false;
				}
			}
			return;
		} else if (s_needDrawConfirm1) {
			s_isStopInput = true;
			s_needNumKey = false;

			drawConfirmRect(getString(807), -1, 2, true);

			if (haveKeyPressed(8448)) {
				b_MakeBid = false;
				if (s_confirmIndex == 0) {
					changeMenuState(133);
				} else {
					s_needDrawConfirm1 = false;
				}
			}
			return;
		} else if (s_curState == 1048588 && !s_nego) {
			drawImageString(g, getString(694), 15, 100, 1, 1, 2);
			drawImageString(g, "" + kMoney(readInt_big(s_curEvent, 5)), 190, 100, 1, 2, 2);
			String intro = ((s_curEvent[10] == 1) ? getString(627) : getString(628));
			drawImageString(g, getString(803), 20, 120, 1, 1, 2);
			drawImageString(g, intro, 190, 120, 1, 2, 2);

			drawImageString(g, getString(924) + " ", 15, 140, 1, 1, 2);
			drawImageString(g, kMoney(getActualValue(s_selectPlayerIndex)), 190, 140, 1, 2, 2);

			drawMenuItem(getString(925), 50, 190, (s_menuButtonIndex == 0));
			drawMenuItem(getString(926), 120, 190, (s_menuButtonIndex == 1));
			drawMenuItem(getString(927), 170, 190, (s_menuButtonIndex == 2));

			s_menuButtonIndex = changeSelect(64, 4, s_menuButtonIndex, 3, true);

			s_leftBottomStr = getString(211);

			if (haveKeyPressed(256)) {
				if (s_menuButtonIndex == 0) {
					s_nego = true;
				} else if (s_menuButtonIndex == 1) {
					pushEvent(2, -1, -1, getActualValue(s_selectPlayerIndex), -1);
					changeMenuState(1048585);
				} else {
					changeMenuState(133);
				}
			}
		} else {
			String minBidStr = (s_inputTextValue.length() == 0) ? kMoney(0) : kMoney(Integer.parseInt(s_inputTextValue.toString()));

			drawImageString(g, getString(928) + " ", 20, 110, 1, 1, 2);
			drawImageString(g, kMoney(getPlayerValue(s_selectPlayerIndex)), 190, 110, 1, 2, 2);

			drawBrokenLine(20, 130, 220, 145, 3, 2, 0);

			drawImageString(g, getString(929) + " ", 15, 140, 1, 1, 2);

			drawSelectList(getString(803), getString(TRANSFER_TYPE[s_transferType]), 20, 160, 190, (s_menuIndex == 0), false, (s_menuIndex == 0));

			if (s_nego) {
				drawInputBox(getString(930) + " ", minBidStr, 20, 180, 190, (s_menuIndex == 1), true, false);
			} else {
				drawInputBox(getString(930) + " ", minBidStr, 20, 180, 190, (s_menuIndex == 1), true, false);
			}

			if (b_MakeBid != true) {
				
				// The eight touch rectangles are registered only once per visit, guarded by
				// b_MakeBid; every path that leaves this screen or closes a confirm clears
				// b_MakeBid so they are registered again next time.
				RegisterRectangle(20, 160, getImageStringLen(getString(803), 1), 9, 2100);
				RegisterRectangle(20, 180, getImageStringLen(getString(930) + " ", 1), 9, 2101);
				// Value rectangles are centred on x 190 with the width of the drawn text, and the
				// 6-pixel arrow strips sit just outside each edge; they must be re-measured if the
				// text or font changes.
				RegisterRectangle(190 - (getImageStringLen(getString(TRANSFER_TYPE[s_transferType]), 1) >> 1), 160, getImageStringLen(getString(TRANSFER_TYPE[s_transferType]), 1), 9, 2102);
				RegisterRectangle(190 - (getImageStringLen(minBidStr, 1) >> 1), 180, getImageStringLen(minBidStr, 1), 9, 2103);
				
				RegisterRectangle(190 - (getImageStringLen(getString(TRANSFER_TYPE[s_transferType]), 1) >> 1)-6, 160, 6, 9, 2104);
				RegisterRectangle(190 + (getImageStringLen(getString(TRANSFER_TYPE[s_transferType]), 1) >> 1), 160, 6, 9, 2106);
				RegisterRectangle(190 - (getImageStringLen(minBidStr, 1) >> 1)-6, 180, 6, 9, 2105);
				RegisterRectangle(190 + (getImageStringLen(minBidStr, 1) >> 1), 180, 6, 9, 2107);
				
				b_MakeBid = true;
			}

			System.out.println(" kestrel s_menu_index : " + s_menuIndex);
			if (b_MakeBid && !s_needDrawConfirm && !s_needDrawConfirm1 && !s_needDrawConfirm2 && !s_needDrawConfirm3) {
				sid = GetSelectedRectangleID();
				if (sid > -1) {
					
					// even ids belong to the transfer type row, odd ids to the bid amount row
					s_menuIndex = (sid - 2100) % 2;
					// A tap on a left arrow strip is turned into key code 64 and a tap on the
					// value or right strip into key code 4, so the changeSelect and input box
					// calls below treat the tap like a left or right key press on that row.
					if(sid == 2104 || sid == 2105) keyPressed = 64;
					if(sid == 2106 || sid == 2107 || sid == 2102 || sid == 2103) keyPressed = 4;
				}
			}
			if (s_menuIndex == 1) {
				// The bid input box accepts at most 150000.
				s_maxInputNum = 150000;
				updateInputBox(false, false);
			} else {
				s_needNumKey = false;

				s_transferType = changeSelect(64, 4, s_transferType, TRANSFER_TYPE.length, true);
			}

			s_menuIndex = changeSelect(1, 16, s_menuIndex, 2, true);
			System.out.println(" kestrel ************************** s_menu_index : " + s_menuIndex);
			boolean goBidButtonNeedClose = false;
			if (s_inputTextValue.length() > 0) {
				// A typed bid larger than the club's money hides the left soft key and blocks the
				// bid key below; the warning text is drawn on two of every three s_ctrMenu ticks,
				// so it blinks.
				goBidButtonNeedClose = (Integer.parseInt(s_inputTextValue.toString()) > getTeamMoney(s_humanTeamBackUp));
			}

			if (goBidButtonNeedClose) {
				s_leftBottomStr = "";
				if(s_ctrMenu%3 != 0) {
					drawImageString(g, getString(931), 120, 200, 1, 2, 3);
				}
			} else {
				s_leftBottomStr = getString(212);
			}



			// The fee is stored and the confirm dialog opened only after the affordability check;
			// returning here skips the back key handling for this frame.
			if (haveKeyPressed(8192) && !goBidButtonNeedClose) {
				if (s_inputTextValue.length() > 0) {
					s_transferFee = Integer.parseInt(s_inputTextValue.toString());
				} else {
					s_transferFee = 0;
				}

				s_needNumKey = false;
				s_isStopInput = false;
				s_needDrawConfirm = true;
				return;
			}
		}

		if (haveKeyPressed(4096)) {
			b_MakeBid = false;
			// Backing out from state 133 first asks for confirmation through s_needDrawConfirm1;
			// other callers are returned to at once, with the typed value cleared.
			if (s_preState == 133) {
				s_needDrawConfirm1 = true;
			} else {
				changeMenuState(s_preState);

				s_inputTextValue.setLength(0);

				s_needNumKey = false;
				s_isStopInput = false;
			}

		}
	}


}
