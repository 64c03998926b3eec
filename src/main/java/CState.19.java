public final class CState extends Device {
	public static int s_curState;
	static int s_menuIndex;
	static int s_menuButtonIndex;
	public static final int[] BACKGROUND_COLORS;
	public static long s_playerScrollTick = 0L;
	public static final int[] FREE_LIST_RECT_X;
	public static final int[] FREE_LIST_RECT_W;
	public static boolean s_DrawPlayerListRegistered;
	static boolean registerFreeSearch;
	public static int s_selectFreeSearchPlayerIndex;
	static int[] s_playerListIndex;
	static int s_playerListCount;
	static int s_playerListBeginIndex;
	static int s_curPage;
	static int s_selectPlayerIndex;

	private static int getLoanedPlayerFormerTeam(int playerId) {
	   // Returns the team a player is on loan from, or -1 when the transfer type lacks bit 8 or no
	   // team lists the player with the loan bit set.
	   if((Device.getTransferType(playerId) & 8) == 0) {
	      return -1;
	   } else {
	      for(int team = 0; team < Device.s_totalTeamCount; ++team) {
	         for(int slot = 0; slot < 30; ++slot) {
	            short entry;
	            // Team records are 64 bytes with 30 two-byte slots; the low 15 bits hold the
	            // player id and the top bit marks a loaned-out player, so -1 (all bits set) counts
	            // as an empty slot, not id 0x7fff.
	            if(((entry = Device.readShort_big(Device.s_rsTeamInfo, team * 64 + slot * 2)) & 0x7fff) == playerId && entry != -1 && (entry & 0x8000) != 0) {
	               return team;
	            }
	         }
	      }

	      return -1;
	   }
	}

	/**
	 * Draws the free player list, handles touch and key input, and returns true once the screen
	 * has been left or a confirm dialog has taken the input.
	 */
	private static boolean drawFreePlayerList() {
	   // Touch areas are registered only once, and the flag is cleared whenever the screen is
	   // left, so they are registered again on the next visit.
	   if(!registerFreeSearch) {
	      Device.ClearRegisteredTouchScreenRectangles();
	      Device.RegisterRectangle(10, 220, 226, 9, 12001);
	      Device.RegisterRectangle(115, 231, 121, 10, 12000);
	      Device.RegisterRectangle(160, 35, 7, 10, 12002);
	      Device.RegisterRectangle(224, 35, 7, 10, 12003);
	      registerFreeSearch = true;
	   }

	   drawBackGround$537f5423(0, true, 1, false, true, true);
	   Device.spr_menuBlank.SetCurrentPalette(0);
	   Device.spr_menuBlank.PaintFrame(Device.g, 5 + s_menuButtonIndex, 0, 0, 0, 0, 0);
	   Device.g.setColor(15778236);
	   Device.g.fillRoundRect(FREE_LIST_RECT_X[s_menuButtonIndex], 50, FREE_LIST_RECT_W[s_menuButtonIndex], 164, 15, 15);
	   // column headers; the one of the current sort column is highlighted while the header row is selected
	   Device.drawImageString(Device.g, Device.getString(476), 35, 49, 1, 1, s_menuIndex == -1 && s_menuButtonIndex == 0?1:2);
	   Device.drawImageString(Device.g, Device.getString(636), 91, 49, 1, 1, s_menuIndex == -1 && s_menuButtonIndex == 1?1:2);
	   Device.drawImageString(Device.g, Device.getString(639), 115, 49, 1, 1, s_menuIndex == -1 && s_menuButtonIndex == 2?1:2);
	   Device.drawImageString(Device.g, Device.getString(640), 142, 49, 1, 1, s_menuIndex == -1 && s_menuButtonIndex == 3?1:2);
	   Device.drawImageString(Device.g, Device.getString(947), 188, 49, 1, 1, s_menuIndex == -1 && s_menuButtonIndex == 4?1:2);
	   Device.drawImageString(Device.g, Device.getString(950), 213, 49, 1, 1, s_menuIndex == -1 && s_menuButtonIndex == 5?1:2);
	   int listCount = s_playerListCount;
	   // Pages round up: 25 players make 3 pages, 22 make 2.
	   int pageCount = listCount % 11 == 0?listCount / 11:listCount / 11 + 1;
	   int rowsOnPage;
	   if(s_curPage == listCount / 11) {
	      // On the last page only the remainder is shown, e.g. 25 players starting at 22 give (25
	      // - 22) % 11 = 3 rows; an exact multiple of 11 gives 0 rows here.
	      rowsOnPage = (s_playerListCount - s_playerListBeginIndex) % 11;
	   } else {
	      rowsOnPage = 11;
	   }

	   if(listCount > 11) {
	      Device.drawImageString(Device.g, (s_curPage + 1) + "/" + pageCount, 195, 35, 1, 2, 2);
	      drawSmallYellowArrow(193, 35, 65);
	   }

	   int playerId;
	   // Stops at the page size, at the end of the list, or at the first -1 entry, whichever comes
	   // first.
	   for(int row = 0; row < (listCount > 11?11:listCount) && s_playerListBeginIndex + row < s_playerListCount && (playerId = s_playerListIndex[s_playerListBeginIndex + row]) != -1; ++row) {
	      String playerName;
	      if((playerName = Device.getPlayerName(playerId)).length() >= 11 && s_menuIndex != row) {
	         playerName = playerName.substring(0, 11);
	      }

	      // a long name on the selected row scrolls instead of being cut
	      if(playerName.length() >= 11 && s_menuIndex == row) {
	         Device.drawScrollBar(playerName, 11, 65 + 13 * row, 70, 8, 1, false, 2);
	      } else {
	         Device.drawImageString(Device.g, playerName, 11, 65 + 13 * row, 1, 1, s_menuIndex == row?1:2);
	      }

	      int playerAge = Device.getPlayerAge(playerId);
	      Device.drawImageString(Device.g, "" + playerAge, 112, 65 + 13 * row, 1, 4, s_menuIndex == row?1:2);
	      String posString = Device.getPlayerPosString(playerId);
	      // Only the last two characters of the position string are shown, so the string must be
	      // at least two characters long.
	      Device.drawImageString(Device.g, posString.substring(posString.length() - 2), 137, 65 + 13 * row, 1, 4, s_menuIndex == row?1:2);
	      Device.drawImageString(Device.g, "" + Device.getMountString(Device.getPlayerValue(playerId)), 177, 65 + 13 * row, 1, 4, s_menuIndex == row?1:2);
	      String status;
	      if(Device.getPlayerTeamID(playerId) == 255) {
	         status = Device.getString(949);
	      } else {
	         int transferType;
	         if((transferType = Device.getTransferType(playerId) & 0xf) == 0) {
	            status = Device.getString(946);
	         } else if(transferType == 1) {
	            status = Device.getString(947);
	         } else {
	            status = Device.getString(948);
	         }
	      }

	      Device.drawImageString(Device.g, status, 202, 65 + 13 * row, 1, 4, s_menuIndex == row?1:2);
	      // remaining contract years
	      int contractEnd;
	      int yearsLeft;
	      if((contractEnd = Device.getPlayerContractEnd(playerId)) == -1) {
	         yearsLeft = 0;
	      } else {
	         // The contract end keeps the year offset from 2000 above bit 9, e.g. 0x1A00 >> 9 =
	         // 13, which gives 2013; a player without a contract shows 0 years.
	         yearsLeft = (contractEnd >> 9) + 2000 - Device.s_currentYear;
	      }

	      Device.drawImageString(Device.g, "" + yearsLeft, 226, 65 + 13 * row, 1, 4, s_menuIndex == row?1:2);
	   }

	   Device.drawScrollText(Device.getString(641) + " " + Device.getString(642) + " " + Device.getString(643) + " " + Device.getString(644), 85, 240, 247, 9, 3, 0);
	   Device.drawImageString(Device.g, Device.getString(Device.s_ctrMenu % 30 > 15 && s_curState != 72 && s_curState != 68?606:606), 236, 220, 1, 4, 1);
	   Device.drawImageString(Device.g, Device.getString(Device.s_ctrMenu % 30 > 15 && s_curState != 72 && s_curState != 68?607:607), 236, 231, 1, 4, 1);
	   Device.drawMenuArrow(50, 127, 80, 0);
	   // touch areas are turned into key presses
	   int touched;
	   // Each touch is read without clearing first and cleared only when it matches, so one touch
	   // turns into at most one key press per frame.
	   if((touched = Device.GetSelectedWithoutClear()) == 12000) {
	      touched = Device.GetSelectedRectangleID();
	      Device.keyPressed = 2048;
	      s_DrawPlayerListRegistered = false;
	   }

	   if(touched == 12001) {
	      touched = Device.GetSelectedRectangleID();
	      Device.keyPressed = 512;
	      registerFreeSearch = false;
	   }

	   if(touched == 12002) {
	      touched = Device.GetSelectedRectangleID();
	      Device.keyPressed = 64;
	   }

	   if(touched == 12003) {
	      Device.GetSelectedRectangleID();
	      Device.keyPressed = 4;
	   }

	   if(dealWithConfirm()) {
	      return true;
	   }

	   if(s_curState == 68 && youthPlayerSearchConfirm()) {
	      return true;
	   }

	   if(Device.haveKeyPressed(85)) {
	      Device.s_menuSclBarLeft1 = 11;
	      s_playerScrollTick = Device.s_tickSysCounter;
	   }

	   // row -1 is the header row
	   if(Device.haveKeyPressed(1)) {
	      if(s_menuIndex == 0) {
	         s_menuIndex = -1;
	      } else if(s_menuIndex == -1) {
	         // Moving up from the header wraps to the last row of the current page, and moving
	         // down from the last row wraps back to the header.
	         s_menuIndex = rowsOnPage - 1;
	      } else {
	         --s_menuIndex;
	      }
	   } else if(Device.haveKeyPressed(16)) {
	      if(s_menuIndex == rowsOnPage - 1) {
	         s_menuIndex = -1;
	      } else {
	         ++s_menuIndex;
	      }
	   }

	   if(s_menuIndex != -1) {
	      if(s_playerListCount > 11) {
	         if(Device.haveKeyPressed(4)) {
	            // Moving forward from the last page wraps to the first page.
	            if(s_playerListBeginIndex > s_playerListCount - 11) {
	               s_playerListBeginIndex = 0;
	            } else if(s_playerListBeginIndex + 11 >= s_playerListCount) {
	               s_playerListBeginIndex = 0;
	            } else {
	               s_playerListBeginIndex += 11;
	            }

	            s_menuIndex = 0;
	         } else if(Device.haveKeyPressed(64)) {
	            // Moving back from the first page jumps to the start of the last page, e.g. 25
	            // players give 25 - 3 = 22.
	            if(s_playerListBeginIndex < 11 && s_playerListBeginIndex > 0) {
	               s_playerListBeginIndex = 0;
	            } else if(s_playerListBeginIndex == 0) {
	               if(listCount <= 11) {
	                  s_playerListBeginIndex = 0;
	               } else if(s_playerListCount % 11 == 0) {
	                  s_playerListBeginIndex = s_playerListCount - 11;
	               } else {
	                  s_playerListBeginIndex = s_playerListCount - s_playerListCount % 11;
	               }
	            } else {
	               s_playerListBeginIndex -= 11;
	            }

	            s_menuIndex = 0;
	         }

	         s_curPage = s_playerListBeginIndex / 11;
	      }

	      // The selected list index is kept in both fields so other screens can read either one.
	      s_selectFreeSearchPlayerIndex = Device.s_selectedIndex = s_playerListBeginIndex + s_menuIndex;
	   }

	   if(s_menuIndex == -1) {
	      // With the header selected, left and right step through the six sort columns.
	      s_menuButtonIndex = Device.changeSelect(64, 4, s_menuButtonIndex, 6, true);
	   }

	   if(Device.haveKeyPressed(8448)) {
	      registerFreeSearch = false;
	      if(s_menuIndex == -1) {
	         // Confirming on the header leaves this screen; the youth search screen (state 68)
	         // returns to its own menu.
	         changeMenuState(s_curState != 68?1048593:75);
	         return true;
	      }

	      if(s_curState != 68 && s_curState != 72) {
	         // Opening player details works only in the normal free search; states 68 and 72
	         // return false here.
	         s_selectPlayerIndex = s_playerListIndex[s_playerListBeginIndex + s_menuIndex];
	         changeMenuState(1048582);
	         return true;
	      }

	      return false;
	   }

	   if(Device.haveKeyPressed(4096) && s_curState != 68 && s_curState != 72) {
	      registerFreeSearch = false;
	      changeMenuState(1048577);
	   }

	   return false;
	}

	private static void drawPlayerStatus() {
	   for(int column = 0; column < 2; ++column) {
	      int side = column;
	      // When the human side plays away, the columns are swapped so the human team is always
	      // drawn in the same column.
	      if(!Device.s_isHumanInHome) {
	         side = 1 - column;
	      }

	      int rowCount = 11;

	      // The last entry of the substitute list is not counted; each used slot adds a row below
	      // the starting eleven.
	      for(int k = 0; k < Device.s_upSubs[side].length - 1; ++k) {
	         if(Device.s_upSubs[side][k] != -1) {
	            ++rowCount;
	         }
	      }

	      for(int row = 0; row < rowCount; ++row) {
	         int isSub = row < 11?0:1;
	         CPlayer player;
	         byte playerIdx;
	         if(row < 11) {
	            playerIdx = 0;
	            // Falls back to the first starter if no squad slot matches, so a name is always
	            // drawn.
	            player = CTeam.s_teams[side].m_players[Device.s_firstSubs[side][0]];

	            for(int k = 0; k < 18; ++k) {
	               if(Device.s_subs[side][k] == Device.s_firstSubs[side][row]) {
	                  playerIdx = Device.s_subs[side][k];
	                  player = CTeam.s_teams[side].m_players[k];
	                  break;
	               }
	            }
	         } else {
	            playerIdx = 0;
	            player = CTeam.s_teams[side].m_players[Device.s_firstSubs[side][0]];

	            for(int k = 0; k < 18; ++k) {
	               if(Device.s_subs[side][k] == Device.s_upSubs[side][row - 11]) {
	                  playerIdx = Device.s_subs[side][k];
	                  player = CTeam.s_teams[side].m_players[k];
	                  break;
	               }
	            }
	         }

	         Device.drawImageString(Device.g, isSub == 0?Device.getString(15 + CTeam.s_teams[side].m_players[playerIdx].m_role):Device.getString(645), 12 + 110 * column, row * 12 + 95, 1, 1, 2);
	         String name;
	         if((name = Device.playerName[side][playerIdx]).length() > 9) {
	            // Names longer than nine characters are cut to nine and get a trailing dot.
	            name = name.substring(0, 9) + ".";
	         }

	         int card = player.m_card;
	         Device.drawImageString(Device.g, name, 30 + 110 * column, row * 12 + 95, 1, 1, 2);
	         Device.drawImageString(Device.g, "" + player.m_evaluation, 112 + 110 * column, row * 12 + 95, 1, 4, 2);
	         if(card != 0) {
	            // Card 2 and other non-zero cards use different icons.
	            Device.spr_MenuView.PaintModule(Device.g, card == 2?10:11, 112 + 110 * column, row * 12 + 95, 0);
	         }
	      }
	   }

	}

   public static void loadMyTeamTactic() {
      // The tactic block starts at offset 610: formation at 610, 11 × 3 grid bytes from 611, 10
      // team bytes from 644, and 11 × 6 player bytes from 654. This layout must match
      // saveMyTeamTactic.
      Device.resetBufferIndex(Device.s_myTeamData, 610);
      byte[] data = Device.s_myTeamData;
      int offset = 610;
      ++offset;
      Device.Team0selForm = data[610];

      int k;
      for(k = 0; k < 11; ++k) {
         CTeam.s_team0.m_players[k].m_formationGridX = Device.s_myTeamData[offset++];
         CTeam.s_team0.m_players[k].m_formationGridY = Device.s_myTeamData[offset++];
         CTeam.s_team0.m_players[k].m_towardsGrid = Device.s_myTeamData[offset++];
      }

      CTeam.s_team0.m_tacticSelTypeForView = Device.s_myTeamData[offset++];
      CTeam.s_team0.m_pressType = Device.s_myTeamData[offset++];
      CTeam.s_team0.m_passType = Device.s_myTeamData[offset++];
      CTeam.s_team0.m_offenceType = Device.s_myTeamData[offset++];
      CTeam.s_team0.m_isConterAttack = Device.s_myTeamData[offset++] == 1;
      CTeam.s_team0.m_isTotalFootBall = Device.s_myTeamData[offset++] == 1;
      CTeam.s_team0.m_freeKickPlayerID = Device.s_myTeamData[offset++];
      CTeam.s_team0.m_cornerKickPlayerID = Device.s_myTeamData[offset++];
      CTeam.s_team0.m_penaltyPlayerID = Device.s_myTeamData[offset++];
      CTeam.s_team0.m_captainPlayerID = Device.s_myTeamData[offset++];

      for(k = 0; k < 11; ++k) {
         CTeam.s_team0.m_players[k].m_pressType = Device.s_myTeamData[offset++];
         CTeam.s_team0.m_players[k].m_passType = Device.s_myTeamData[offset++];
         CTeam.s_team0.m_players[k].m_forwardType = Device.s_myTeamData[offset++];
         CTeam.s_team0.m_players[k].m_longShotType = Device.s_myTeamData[offset++] == 1;
         CTeam.s_team0.m_players[k].m_throughBallType = Device.s_myTeamData[offset++] == 1;
         CTeam.s_team0.m_players[k].m_controlBallType = Device.s_myTeamData[offset++] == 1;
      }

   }

   /**
    * Each section writes its own fixed offset in the tactic block, so sections can be saved on
    * their own and in any order.
    */
   private static void saveMyTeamTactic(int section) {
      switch(section) {
         case 514:
            // selected formation
            Device.resetBufferIndex(Device.s_myTeamData, 610);
            Device.writeByte((byte)Device.Team0selForm);
            return;
         case 515:
            // team tactics
            Device.resetBufferIndex(Device.s_myTeamData, 644);
            Device.writeByte((byte)CTeam.s_team0.m_tacticSelTypeForView);
            Device.writeByte((byte)CTeam.s_team0.m_pressType);
            Device.writeByte((byte)CTeam.s_team0.m_passType);
            Device.writeByte((byte)CTeam.s_team0.m_offenceType);
            Device.writeByte((byte)(CTeam.s_team0.m_isConterAttack?1:0));
            Device.writeByte((byte)(CTeam.s_team0.m_isTotalFootBall?1:0));
            Device.writeByte((byte)CTeam.s_team0.m_freeKickPlayerID);
            Device.writeByte((byte)CTeam.s_team0.m_cornerKickPlayerID);
            Device.writeByte((byte)CTeam.s_team0.m_penaltyPlayerID);
            Device.writeByte((byte)CTeam.s_team0.m_captainPlayerID);
            return;
         case 516:
            // individual player tactics
            Device.resetBufferIndex(Device.s_myTeamData, 654);

            for(int k = 0; k < 11; ++k) {
               Device.writeByte((byte)CTeam.s_team0.m_players[k].m_pressType);
               Device.writeByte((byte)CTeam.s_team0.m_players[k].m_passType);
               Device.writeByte((byte)CTeam.s_team0.m_players[k].m_forwardType);
               Device.writeByte((byte)(CTeam.s_team0.m_players[k].m_longShotType?1:0));
               Device.writeByte((byte)(CTeam.s_team0.m_players[k].m_throughBallType?1:0));
               Device.writeByte((byte)(CTeam.s_team0.m_players[k].m_controlBallType?1:0));
            }
            break;
         case 518:
            // player positions in the formation
            Device.resetBufferIndex(Device.s_myTeamData, 611);

            for(int k = 0; k < 11; ++k) {
               Device.writeByte((byte)CTeam.s_team0.m_players[k].m_formationGridX);
               Device.writeByte((byte)CTeam.s_team0.m_players[k].m_formationGridY);
               Device.writeByte((byte)CTeam.s_team0.m_players[k].m_towardsGrid);
            }
            break;
         default:
            break;
      }

   }

   /**
    * Saves all four sections. The offsets don't overlap, so the order of the calls doesn't affect
    * the result.
    */
   private static void saveMyTeamTactic() {
      saveMyTeamTactic(514);
      saveMyTeamTactic(518);
      saveMyTeamTactic(515);
      saveMyTeamTactic(516);
   }

	public static void drawTeamBg(boolean drawFlag, boolean shiftLeft, int teamIndex) {
	   drawBackGround$537f5423(-1, true, 0, true, true, drawFlag);
	   // The colour table holds two colours for each palette; this picks the second colour of the
	   // current background palette.
	   Device.g.setColor(BACKGROUND_COLORS[(Device.spr_backGround._crt_pal << 1) + 1]);
	   Device.g.fillRect(98 - (shiftLeft?13:0), 38, 2, 180);
	   Device.g.setColor(1728053247);
	   if(teamIndex != -1) {
	      // This is only reached when teamIndex is not -1, so the list count branch never runs
	      // here. The squad screen (state 8388615) shows at most 18 players.
	      int count = teamIndex == -1?s_playerListCount:(s_curState == 8388615 && 18 < Device.s_teamPlayerNum[teamIndex]?18:Device.s_teamPlayerNum[teamIndex]);

	      int lastSubRow = 0;
	      if(count >= 18) {
	         lastSubRow = 17;
	      } else if(count < 18 && count >= 11) {
	         lastSubRow = count - 1;
	      }

	      // tint the visible substitute rows
	      if(count > 11 && lastSubRow >= Device.s_beginIndex && 11 <= Device.s_beginIndex + 11) {
	         Device.g.setColor(1723579323);
	         int first = Math.max(Device.s_beginIndex, 11);
	         int last = Math.min(Device.s_beginIndex + 11 - 1, lastSubRow);
	         int height = 13 * (last - first + 1);
	         Device.g.fillRect(11 - (shiftLeft?13:0), 62 + 13 * (first - Device.s_beginIndex), 87, height);
	      }

	      // tint the visible rows beyond the squad of 18
	      if(count > 18 && count - 1 >= Device.s_beginIndex && 18 <= Device.s_beginIndex + 11) {
	         Device.g.setColor(1719105399);
	         int first = Math.max(Device.s_beginIndex, 18);
	         int last = Math.min(Device.s_beginIndex + 11 - 1, count - 1);
	         int height = 13 * (last - first + 1);
	         Device.g.fillRect(11 - (shiftLeft?13:0), 62 + 13 * (first - Device.s_beginIndex), 87, height);
	      }

	   }
	}

	private static void drawPlayerGround(int team, boolean blinkSelected, boolean drawCursor, boolean drawArrows) {
	   Device.spr_MenuView.PaintFrame(Device.g, 0, 110, 53, 0, 0, 0);
	   int selectedX = 0;
	   int selectedY = 0;
	   CPlayer selected = null;
	   if(team == -1) {
	      return;
	   } else {
	      for(int k = 0; k < 11; ++k) {
	         int y;
	         int x;
	         // the goalkeeper has a fixed spot, the others are placed from their formation grid
	         if(k == 0) {
	            y = 67;
	            x = 0;
	         } else {
	            int grid = CTeam.s_teams[team].m_players[k].m_formationGridX;
	            // The grid is scaled to the pitch sprite: x maps up the screen over 140 pixels and
	            // y across over 100 pixels, e.g. grid x 33 gives -(1056 × 140 / 1056) + 6 = -134.
	            y = -(grid << 5) * 140 / 1056 + 6;
	            grid = CTeam.s_teams[team].m_players[k].m_formationGridY;
	            x = (grid << 5) * 100 / 672;
	         }

	         if(CTeam.s_teams[team].m_players[k].m_court == 0) {
	            // The selected player blinks: it is hidden for three of every seven frames while
	            // blinking is on.
	            if(Device.s_selectedIndex != k || Device.s_ctrMenu % 7 > 3 || !blinkSelected) {
	               Device.spr_MenuView.PaintModule(Device.g, 6 + CTeam.s_teams[team].m_players[k].m_role, x + 160, y + 116, 0);
	            }

	            if(Device.s_selectedIndex == k && (blinkSelected || drawArrows || drawCursor)) {
	               selectedX = x;
	               selectedY = y;
	               selected = CTeam.s_teams[team].m_players[k];
	            }

	            if(drawArrows && Device.s_selectedIndex != k) {
	               int towards;
	               if((towards = CTeam.s_teams[team].m_players[k].m_towardsGrid) != -1) {
	                  // Directions 3 to 5 are to the right, 2 and 6 are centred, and the rest are
	                  // to the left; directions above 4 are a row lower, and 0 and 4 stay on the
	                  // same row.
	                  int arrowX = x + 160 + (towards > 2 && towards < 6?1:(towards == 2 || towards == 6?0:-1)) * 10;
	                  byte rowOffset;
	                  if(towards > 4) {
	                     rowOffset = 1;
	                  } else if(towards != 0 && towards != 4) {
	                     rowOffset = -1;
	                  } else {
	                     rowOffset = 0;
	                  }

	                  drawTowardsArrow(towards, arrowX, y + 118 + 13 * rowOffset, towards);
	               }
	            }
	         }
	      }

	      // all eight directions around the selected player
	      if(drawArrows) {
	         for(int dir = 0; dir < 8; ++dir) {
	            int arrowX = selectedX + 160 + (dir > 2 && dir < 6?1:(dir == 2 || dir == 6?0:-1)) * 10;
	            // The arrows are drawn around the remembered selected player, so drawArrows
	            // expects a selected outfield player with m_court 0 to exist on this team.
	            drawTowardsArrow(dir, arrowX, selectedY + 118 + 13 * (dir > 4?1:(dir != 0 && dir != 4?-1:0)), selected.m_towardsGrid);
	         }
	      }

	      if(drawCursor) {
	         Device.spr_MenuView.PaintModule(Device.g, 33 + (Device.s_tickSysCounter % 4L > 2L?0:1), selectedX + 159, selectedY + 114, 0);
	      }

	   }
	}
}
