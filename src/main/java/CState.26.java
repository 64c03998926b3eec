public final class CState extends Device {
	public static int s_curState;

	static int s_preState;

	static int s_menuIndex;

	static int s_menuButtonIndex;

	public static boolean s_needDrawConfirm1;

	public static int s_confirmIndex;

	public static int s_mySelectPlayerList;

	public static int s_menuViewMode;

	static int[] TRANSFER_MENU_STR;

	static int s_resultType;

	static boolean[] s_sortedType;

	static int[] s_playerListIndex;

	static int s_playerListCount;

	static int s_playerListBeginIndex;

	static int s_curPage;

	static int s_selectPlayerIndex;

	static int s_selectScoutIndex;

	public static boolean b_teamFlag_registered;

	static boolean s_bNewLegend;

	/**
	 * Draws and handles input for the transfer-menu states (the 1048576 group); each frame it
	 * draws the current state, reads keys and may switch state through changeMenuState.
	 */
	private static void drawLevel16State() {
		// The team-list and free-player-list states skip the shared background redraw; every other
		// state draws it, and the listed ones also force a menu refresh first.
		if (s_curState != 1048579 && s_curState != 1048586) {
			if (s_curState == 1048577 || s_curState == 1048584
					|| s_curState == 1048589 || s_curState == 1048583
					|| s_curState == 1048588 || s_curState == 1048595
					|| s_curState == 1048581 || s_curState == 1048587
					|| s_curState == 1048590 || s_curState == 1048582)
				s_updateMenu = true;
			drawBackGround(0, false);
		}
		switch (s_curState) {
		case 1048576:
			drawSelectMenu(135, 8, s_bNewLegend ? 16 : 0);
			checkMenuItemClicked();
			drawGirlHelp(getString(TRANSFER_MENU_STR[s_menuIndex]));
			// The menu has 8 entries, so s_menuIndex stays in 0..7, which the switch below covers.
			s_menuIndex = changeSelect(1, 16, s_menuIndex, 8, true);
			if (haveKeyPressed(8448)) {
				ReadyForNextRegistration();
				switch (s_menuIndex) {
				case 0:
					changeMenuState(1048595);
					return;
				case 1:
					s_curPage = 0;
					changeMenuState(1048581);
					return;
				case 2:
					changeMenuState(1048594);
					return;
				case 3:
					changeMenuState(1048591);
					return;
				case 4:
					changeMenuState(1048587);
					return;
				case 5:
					changeMenuState(1048577);
					s_inputTextValue.setLength(0);
					return;
				case 6:
					loadTeam(0, s_humanTeamBackUp, 0);
					s_tempTeamId = s_humanTeamBackUp;
					changeMenuState(1048596);
					return;
				case 7:
					loadTeam(0, s_humanTeamBackUp, 0);
					s_tempTeamId = s_humanTeamBackUp;
					changeMenuState(1048597);
					return;
				}
				return;
			}
			if (haveKeyPressed(4096)) {
				ReadyForNextRegistration();
				changeMenuState(1024);
				return;
			}
			break;
		case 1048577:
			drawMenuFreeSearch();
			return;
		case 1048578:
			drawLeagueSelect(2);
			if (haveKeyPressed(8448)) {
				setGetLeagueTeam(s_clSearchIndex, s_searchLeagueIndex, false);
				changeMenuState(1048579);
			} else if (haveKeyPressed(4096)) {
				changeMenuState(1048591);
			}
			return;
		case 1048579:
			drawMenuTeamList(s_clSearchIndex);
			drawGirlHelp(getString(835));
			if (haveKeyPressed(8448)
					&& s_humanTeamBackUp != s_clSearchIndex[s_TeamSelectedIndex]) {
				b_teamFlag_registered = true;
				s_tempTeamId = s_clSearchIndex[s_TeamSelectedIndex];
				loadTeam(1, s_tempTeamId, 0);
				doTeamSearch(s_clSearchIndex[s_TeamSelectedIndex]);
				changeMenuState(1048580);
			} else if (haveKeyPressed(4096)) {
				b_teamFlag_registered = true;
				changeMenuState(1048578);
				s_TeamSelectedIndex = 0;
			}
			return;
		case 1048580:
			boolean bDrawCenter = drawPlayerList(1);
			if (haveKeyPressed(8448) && !bDrawCenter) {
				s_resultType = 1;
				s_selectPlayerIndex = getPlayerID(s_tempTeamId, s_preSubs[1]
						[s_selectedIndex]);
				changeMenuState(1048582);
			} else if (haveKeyPressed(4096)) {
				changeMenuState(1048579);
			}
			return;
		case 1048581:
			drawTransferList();
			return;
		case 1048582:
			drawMenuPlayerInfo();
			int val;
			if (s_cheatModeEnabled) {
				drawImageString(g, "press * # to set Transfer type", 0, 290, 1,
						1, 1);
				// A player whose transfer type has bit 0x4 set cannot be toggled; the two tests
				// check the same bit.
				if (((val = getTransferType(s_selectPlayerIndex)) & 0x4) != 0
						|| (val & 0x4) != 0) {
					return;
				}
				if (haveKeyPressed(2048)) {
					if ((val & 0x1) == 0) {
						setTransferType(s_selectPlayerIndex, val | 0x1);
						return;
					} else {
						// Clears bit 0x1 only; 0xFFFFFFFE keeps every other flag.
						setTransferType(s_selectPlayerIndex, val & 0xFFFFFFFE);
						return;
					}
				}
				if (haveKeyPressed(512)) {
					if ((val & 0x2) == 0) {
						setTransferType(s_selectPlayerIndex, val | 0x2);
						return;
					} else {
						// Clears bit 0x2 only, keeping the rest of the flags.
						setTransferType(s_selectPlayerIndex, val & 0xFFFFFFFD);
						return;
					}
				}
			}
			break;
		case 1048583:
		case 1048588:
			drawMenuMakeBid();
			return;
		case 1048584:
		case 1048589:
			drawMenuContract();
			return;
		case 1048585:
			drawImageString(g, getString(767), 120, 80, 1, 2, 2);
			String s;
			drawImageString(g, getPlayerName(s_selectPlayerIndex), 120, 100, 1,
					2, 1);
			// Both later branches pick string 769, so only a player-info origin or result type 5
			// shows 768.
			if (s_preState == 1048582 || s_resultType == 5)
				s = getString(768);
			else if (s_preState == 1048597 || s_preState == 1048596)
				s = getString(769);
			else
				s = getString(769);
			drawImageString(g, s, 120, 139, 1, 2, 2);
			// s_resultType records which flow led here and picks the state to return to; unknown
			// values go back to the main transfer menu.
			if (haveKeyPressed(8448)) {
				if (s_resultType == 1)
					changeMenuState(1048576);
				else if (s_resultType == 2)
					changeMenuState(1048577);
				else if (s_resultType == 3)
					changeMenuState(1030);
				else if (s_resultType == 4)
					changeMenuState(133);
				else
					changeMenuState(1048576);
			}
			return;
		case 1048586:
			boolean m_bDrawCenter;
			if (s_menuViewMode == 0)
				m_bDrawCenter = drawFreePlayerList();
			else
				m_bDrawCenter = drawPlayerList(-1);
			if (s_playerListCount == 0) {
				drawConfirmRect(getString(770), -1, 1, true);
				if (haveKeyPressed(8448))
					changeMenuState(1048576);
			} else if (haveKeyPressed(2048)) {
				// Toggles between the paged free list (mode 0) and the full player list (mode 1).
				s_menuViewMode = ++s_menuViewMode % 2;
				s_mySelectPlayerList = 2;
				if (s_menuViewMode == 1) {
					// Converts page plus row into an absolute index, e.g. begin 22 and row 3 give
					// index 25; a row of -1 counts as 0.
					s_selectedIndex = s_playerListBeginIndex
							+ (s_menuIndex == -1 ? 0 : s_menuIndex);
					s_beginIndex = s_playerListBeginIndex;
				} else {
					// Pages hold 11 rows: index 25 gives page start 22 and row 3.
					s_playerListBeginIndex = s_selectedIndex / 11 * 11;
					s_menuIndex = s_selectedIndex % 11;
				}
			} else if (haveKeyPressed(8448) && !m_bDrawCenter) {
				// Confirm is ignored while the list reports a centred draw, so a selection is
				// taken only from a normal list view.
				s_resultType = 2;
				s_selectPlayerIndex = s_playerListIndex[s_selectedIndex];
				changeMenuState(1048582);
			} else if (haveKeyPressed(4096))
				changeMenuState(1048576);
			return;
		case 1048587:
			if (s_playerListCount == 0) {
				drawConfirmRect(s = getString(771), -1, 1, true);
				if (haveKeyPressed(8448))
					changeMenuState(1048576);
			} else {
				boolean m_bDrawCenter2 = drawPlayerList(-1);
				if (haveKeyPressed(8448) && !m_bDrawCenter2) {
					s_selectPlayerIndex = s_playerListIndex[s_selectedIndex];
					changeMenuState(1048582);
				} else if (haveKeyPressed(4096)) {
					s_playerListBeginIndex = 0;
					changeMenuState(1048576);
				}
			}
			return;
		case 1048590:
			drawMenuAskForMore();
			return;
		case 1048591:
			drawCountrySelect(2, false);
			if (haveKeyPressed(4096))
				changeMenuState(1048576);
			return;
		case 1048592:
			drawImageString(g, getString(772), 120, 150, 1, 2, 2);
			// The waiting message stays up for more than 10 menu ticks before the search runs, so
			// it is drawn at least once.
			if (s_ctrMenu > 10) {
				doFreeSearch();
				// A new search resets all 6 sort flags so sorting starts from scratch.
				for (int i = 0; i < 6; i++)
					s_sortedType[i] = false;
				// Returns to the 524298 state when the search was started from 524293, otherwise
				// shows the result list.
				if (s_preState == 524293)
					changeMenuState(524298);
				else
					changeMenuState(1048586);
			}
			return;
		case 1048593:
			drawImageString(g, getString(773), 120, 150, 1, 2, 2);
			if (s_ctrMenu > 10) {
				doFreeSort(s_menuButtonIndex, false);
				changeMenuState(1048586);
			}
			return;
		case 1048594:
			if (s_playerListCount == 0) {
				// This state skips the shared background at the top only when the list has
				// entries, so the empty case draws it here.
				s_updateMenu = true;
				drawBackGround(0, false);
				drawConfirmRect(getString(770), -1, 1, true);
				if (haveKeyPressed(8448)) {
					s_hasPressedBack = true;
					changeMenuState(1048576);
				}
			} else {
				boolean m_bDrawCenter3 = drawPlayerList(-1);
				if (haveKeyPressed(8448) && !m_bDrawCenter3) {
					s_selectPlayerIndex = s_playerListIndex[s_selectedIndex];
					changeMenuState(1048582);
				} else if (haveKeyPressed(4096)) {
					changeMenuState(1048576);
				}
			}
			return;
		case 1048595:
			drawTransferStatus$1385ff();
			if (haveKeyPressed(4096))
				changeMenuState(1048576);
			return;
		case 1048596:
			drawBackGround(0, false);
			drawPlayerList(0);
			// Two-step flow: the first confirm picks the player, the second answers the yes/no
			// box; index 0 is yes.
			if (s_needDrawConfirm1) {
				int iStatus = getTransferType(s_selectPlayerIndex);
				drawConfirmRect(getString(774), -1, 2, true);
				if (haveKeyPressed(8448))
					if (s_confirmIndex == 0) {
						setTransferType(s_selectPlayerIndex, iStatus | 0x1);
						// Keeps the low four type bits and adds flags 0x10 and 0x80; e.g. type 0x1
						// becomes 0x91.
						setTransferType(s_selectPlayerIndex,
								getTransferType(s_selectPlayerIndex) & 0xF
										| 0x10 | 0x80);
						changeMenuState(1048585);
					} else {
						s_needDrawConfirm1 = false;
					}
			} else if (haveKeyPressed(8448)) {
				// Each player record is 18 bytes and byte 8 is used as the position passed to
				// getPlayerID.
				byte pos = s_playerData[s_selectedIndex * 18 + 8];
				s_selectPlayerIndex = getPlayerID(s_humanTeamBackUp, pos);
				s_needDrawConfirm1 = true;
			} else if (haveKeyPressed(4096)) {
				changeMenuState(1048576);
			}
			return;
		case 1048597:
			drawPlayerList(0);
			if (s_needDrawConfirm1) {
				int iStatus = getTransferType(s_selectPlayerIndex);
				drawConfirmRect(getString(775), -1, 2, true);
				if (haveKeyPressed(8448))
					if (s_confirmIndex == 0) {
						// Same as the previous state but sets bit 0x2 instead of 0x1; e.g. type
						// 0x2 becomes 0x92.
						setTransferType(s_selectPlayerIndex, iStatus | 0x2);
						setTransferType(s_selectPlayerIndex,
								getTransferType(s_selectPlayerIndex) & 0xF
										| 0x10 | 0x80);
						changeMenuState(1048585);
					} else {
						s_needDrawConfirm1 = false;
					}
			} else if (haveKeyPressed(8448)) {
				byte pos = s_playerData[s_selectedIndex * 18 + 8];
				s_selectPlayerIndex = getPlayerID(s_humanTeamBackUp, pos);
				s_needDrawConfirm1 = true;
			} else if (haveKeyPressed(4096)) {
				changeMenuState(1048576);
			}
			return;
		case 1048598:
			drawMoreTransferStatus(s_selectPlayerIndex);
			if (haveKeyPressed(4096))
				changeMenuState(1048595);
			return;
		}
	}

	/**
	 * Draws the scout and coach messages: the template from string 777 gets its PLAYER_TYPE and
	 * PLAYER_NAME placeholders filled in, and back leaves to the matching menu.
	 */
	private static void drawLevel17State() {
		drawBackGround(0, false);
		switch (s_curState) {
		case 2097154:
			String m_nameStr = replaceString(getString(777), "PLAYER_TYPE",
					getString(101));
			String m_nameStr2 = replaceString(m_nameStr, "PLAYER_NAME",
					getScoutName(s_selectScoutIndex));
			drawStringLines(m_nameStr2, 120, 120, 15, 1, 2, 2, -1, false, true);
			if (haveKeyPressed(4096))
				changeMenuState(1029);
			break;
		case 2097156:
			String m_nameStr3 = replaceString(getString(777), "PLAYER_TYPE",
					getString(776));
			String m_nameStr4 = replaceString(m_nameStr3, "PLAYER_NAME",
					getCoachName(s_selectScoutIndex));
			drawStringLines(m_nameStr4, 120, 120, 15, 1, 2, 2, -1, false, true);
			if (haveKeyPressed(4096))
				changeMenuState(1028);
			break;
		}
	}
}
