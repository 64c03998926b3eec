public final class CState extends Device {
    public static int s_curState;
    static int s_preState;
    static int s_menuIndex;
    public static boolean s_needDrawConfirm;
    public static int sid;
    static int[] s_transferTypes;
    static int[] s_transferTypeValue;
    static String[] s_searchValue;
    static int[] s_postionType;
    static int s_searchBirth;
    static int s_searchPosition;
    static int s_searchTransfer;
    static int s_searchTransferIndex;
    static int s_searchContract;
    public static boolean b_freeSearchRegister;
    public static boolean b_freeSearchRegisterArrow;
    static boolean[] s_sortedType;
    static int com;
    static int[] s_playerListIndex;
    static int s_playerListCount;
    static int s_playerListBeginIndex;
    static int s_curPage;
    public static boolean s_RegisteredInputBox = false;
    public static int section_alpha = 0;
   
    private static void drawMenuFreeSearch() 
    {
		drawInputBox(getString(s_freeSearchLabel[0]), s_searchValue[0], 15, 60, 115, 0 == s_menuIndex,false,false);
        drawSelectList(getString(s_freeSearchLabel[1]), s_searchValue[1], 15, 80, 189, 1 == s_menuIndex, false,1 == s_menuIndex);
        drawSelectList(getString(s_freeSearchLabel[2]), s_searchValue[2], 15, 100, 189, 2 == s_menuIndex, false,2 == s_menuIndex);
        drawImageString(g, new StringBuffer().append(getString(784)).append(" ").toString(), 15, 120, 1, 1, 2);
        // An empty amount field is shown as is; a non-empty one must parse as an int, or parseInt
        // throws.
        drawInputBox(getString(s_freeSearchLabel[3]), s_searchValue[3].equals("") ? s_searchValue[3] : getMountString(Integer.parseInt(s_searchValue[3])), 20, 140, 189, 3 == s_menuIndex, true,false);
        drawInputBox(getString(s_freeSearchLabel[4]), s_searchValue[4].equals("") ? s_searchValue[4] : getMountString(Integer.parseInt(s_searchValue[4])), 20, 160, 189, 4 == s_menuIndex, true,false);
        drawSelectList(getString(s_freeSearchLabel[5]), s_searchValue[5], 15, 180, 189, 5 == s_menuIndex, false,5 == s_menuIndex);
        drawSelectList(getString(s_freeSearchLabel[6]), s_searchValue[6], 15, 200, 189, 6 == s_menuIndex, false,6 == s_menuIndex);
		
        // touch areas: 8000-8006 labels, 8008-8013 left arrows, 8015-8020 values, 8022-8027 right arrows
        if(!b_freeSearchRegister)
        {   
            RegisterRectangle(15, 60, getImageStringLen(getString(s_freeSearchLabel[0]), 1), 9, 8000);
            RegisterRectangle(15, 80, getImageStringLen(getString(s_freeSearchLabel[1]), 1), 9, 8001);
            RegisterRectangle(15, 100, getImageStringLen(getString(s_freeSearchLabel[2]), 1), 9, 8002);
            RegisterRectangle(15, 140, getImageStringLen(getString(s_freeSearchLabel[3]), 1), 9, 8003);
            RegisterRectangle(15, 160, getImageStringLen(getString(s_freeSearchLabel[4]), 1), 9, 8004);
            RegisterRectangle(15, 180, getImageStringLen(getString(s_freeSearchLabel[5]), 1), 9, 8005);
            RegisterRectangle(15, 200, getImageStringLen(getString(s_freeSearchLabel[6]), 1), 9, 8006);
            b_freeSearchRegister = true;
        }
        if(!b_freeSearchRegisterArrow)
        {
			 // The value text changes width as the selection changes, so the old value and arrow
			 // rectangles are removed and registered again centred on x = 189. Each arrow is 6
			 // pixels wide, just outside the half-width of the text.
			 RemoveRectangle(189-(getImageStringLen(s_searchValue[1],1)>>1),80, getImageStringLen(s_searchValue[1],1), 9, 8015);
             RemoveRectangle(189-(getImageStringLen(s_searchValue[2],1)>>1),100, getImageStringLen(s_searchValue[2],1), 9, 8016);
			 RemoveRectangle(189-(getImageStringLen(s_searchValue[3],1)>>1),140, getImageStringLen(s_searchValue[3],1), 9, 8017);
			 RemoveRectangle(189-(getImageStringLen(s_searchValue[4],1)>>1),160, getImageStringLen(s_searchValue[4],1), 9, 8018);
            RemoveRectangle(189-(getImageStringLen(s_searchValue[5],1)>>1),180, getImageStringLen(s_searchValue[5],1), 9, 8019);
            RemoveRectangle(189-(getImageStringLen(s_searchValue[6],1)>>1),200, getImageStringLen(s_searchValue[6],1), 9, 8020);
			
	      
			RemoveRectangle(189-(getImageStringLen(s_searchValue[1],1)>>1)-6, 80,  6, 9, 8008);
			RemoveRectangle(189+(getImageStringLen(s_searchValue[1],1)>>1), 80,  6, 9, 8022);
			RemoveRectangle(189-(getImageStringLen(s_searchValue[2],1)>>1)-6, 100, 6, 9, 8009);
			RemoveRectangle(189+(getImageStringLen(s_searchValue[2],1)>>1), 100, 6, 9, 8023);
			RemoveRectangle(189-(getImageStringLen(s_searchValue[3],1)>>1)-6, 140, 6, 9, 8010);
			RemoveRectangle(189+(getImageStringLen(s_searchValue[3],1)>>1), 140, 6, 9, 8024);
			RemoveRectangle(189-(getImageStringLen(s_searchValue[4],1)>>1)-6, 160, 6, 9, 8011);
			RemoveRectangle(189+(getImageStringLen(s_searchValue[4],1)>>1), 160, 6, 9, 8025);
			RemoveRectangle(189-(getImageStringLen(s_searchValue[5],1)>>1)-6, 180, 6, 9, 8012);
			RemoveRectangle(189+(getImageStringLen(s_searchValue[5],1)>>1), 180, 6, 9, 8026);
			RemoveRectangle(189-(getImageStringLen(s_searchValue[6],1)>>1)-6, 200, 6, 9, 8013);
			RemoveRectangle(189+(getImageStringLen(s_searchValue[6],1)>>1), 200, 6, 9, 8027);
		
		
			RegisterRectangle(189-(getImageStringLen(s_searchValue[1],1)>>1),80, getImageStringLen(s_searchValue[1],1), 9, 8015);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[2],1)>>1),100, getImageStringLen(s_searchValue[2],1), 9, 8016);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[3],1)>>1),140, getImageStringLen(s_searchValue[3],1), 9, 8017);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[4],1)>>1),160, getImageStringLen(s_searchValue[4],1), 9, 8018);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[5],1)>>1),180, getImageStringLen(s_searchValue[5],1), 9, 8019);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[6],1)>>1),200, getImageStringLen(s_searchValue[6],1), 9, 8020);

			
			RegisterRectangle(189-(getImageStringLen(s_searchValue[1],1)>>1)-6, 80,  6, 9, 8008);
			RegisterRectangle(189+(getImageStringLen(s_searchValue[1],1)>>1), 80,  6, 9, 8022);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[2],1)>>1)-6, 100, 6, 9, 8009);
			RegisterRectangle(189+(getImageStringLen(s_searchValue[2],1)>>1), 100, 6, 9, 8023);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[3],1)>>1)-6, 140, 6, 9, 8010);
			RegisterRectangle(189+(getImageStringLen(s_searchValue[3],1)>>1), 140, 6, 9, 8024);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[4],1)>>1)-6, 160, 6, 9, 8011);
			RegisterRectangle(189+(getImageStringLen(s_searchValue[4],1)>>1), 160, 6, 9, 8025);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[5],1)>>1)-6, 180, 6, 9, 8012);
            RegisterRectangle(189+(getImageStringLen(s_searchValue[5],1)>>1), 180, 6, 9, 8026);
			RegisterRectangle(189-(getImageStringLen(s_searchValue[6],1)>>1)-6, 200, 6, 9, 8013);
            RegisterRectangle(189+(getImageStringLen(s_searchValue[6],1)>>1), 200, 6, 9, 8027);	
	
            b_freeSearchRegisterArrow = true;
        }
        if(b_freeSearchRegister&&!s_needDrawConfirm){
            sid = GetSelectedWithoutClear();
            if(sid > 7999)
            {
                sid = GetSelectedRectangleID();
                // IDs 8000-8027 map onto the seven rows by taking the remainder mod 7. Example:
                // 8024 - 8000 = 24, 24 % 7 = 3, the fourth row. The gaps at 8007, 8014 and 8021
                // keep each group of seven aligned to rows 0-6.
                s_menuIndex = (sid-8000)%7;
                 
                // Rows 0, 3 and 4 are text inputs; the shared input buffer is reloaded from that
                // row's stored value so editing resumes from it.
                if(s_menuIndex == 0 || s_menuIndex == 3 || s_menuIndex == 4)
                {
                	
                	if(s_menuIndex == 0){
                		s_RegisteredInputBox = false;
                	}
                	s_inputTextValue.setLength(0);
                    s_inputTextValue.append(s_searchValue[s_menuIndex]);
                }
                // A left arrow becomes key 64 and a value or right arrow becomes key 4, so the
                // select lists below step as if a key had been pressed. The checks that follow
                // then set 8010/8011 (left) and 8017/8018/8024/8025 (value or right) again for
                // rows 3 and 4.
                if((sid>=8008)&&(sid<=8013)){
                	keyPressed = 64;
                }
                else{
                	if((sid>=8015)&&(sid<=8027)){
                		keyPressed = 4;
                	}
                }
                if(sid==8010||sid==8011){
                	keyPressed = 64;
                }
                else if(sid==8024||sid==8025||sid==8017||sid==8018){
                	keyPressed = 4;
                }
                // Clearing this flag makes the next frame re-place the arrow rectangles around the
                // newly chosen value.
                b_freeSearchRegisterArrow = false;
            }
            
			
            if(anyKeyPressed()){
            	s_RegisteredInputBox = false;
            }
        }
		
        String help = null;
        if(s_menuIndex == 0) 
            help = getString(785);
        else
            help = getString(786);
			
        if(s_menuIndex == 3 ||s_menuIndex == 4)
            help = new StringBuffer().append(help).append(" ").append(getString(787)).toString();
        
		drawGirlHelp(help);
		
        if(s_menuIndex == 0 || s_menuIndex == 3||s_menuIndex == 4)
        {
        	// Rows 3 and 4 hold amounts, and input is capped at 150000; row 0 is passed true to
        	// updateInputBox.
        	s_maxInputNum =150000;
            updateInputBox(s_menuIndex == 0 ? true : false, false);
            s_searchValue[s_menuIndex] = s_inputTextValue.toString();
        } else if(s_menuIndex == 1)
        {
        	section_alpha=0;
            s_searchBirth = changeSelect(64, 4, s_searchBirth, 26, true);
            // Index 0 means "any"; otherwise the age is index + 15. Example: index 1 means 16,
            // index 25 means 40.
            s_searchValue[1] = s_searchBirth == 0 ? getString(1184) : String.valueOf(s_searchBirth + 15);
        } else if(s_menuIndex == 2)
        {
        	section_alpha=0;
            s_searchPosition = changeSelect(64, 4, s_searchPosition, 5, true);
            s_searchValue[2] = getString(s_postionType[s_searchPosition]);
        } else if(s_menuIndex == 5)
        {
        	section_alpha=0;
            s_searchTransferIndex = changeSelect(64, 4, s_searchTransferIndex, 5, true);
            s_searchTransfer = s_transferTypeValue[s_searchTransferIndex];
            s_searchValue[5] = getString(s_transferTypes[s_searchTransferIndex]);
        } else if(s_menuIndex == 6)
        {
        	section_alpha=0;
            s_searchContract = changeSelect(64, 4, s_searchContract, 7, true);
            // Index 0 means "any"; otherwise the years left on the contract are index - 1, from 0
            // to 5.
            s_searchValue[6] = s_searchContract == 0 ? getString(1184) : String.valueOf(s_searchContract - 1);
        }
        // s_updateMenu is set before changeSelect so that afterwards it shows whether the row
        // moved and the input buffer needs reloading.
        s_updateMenu = true;
        s_menuIndex = changeSelect(1, 16, s_menuIndex, s_freeSearchLabel.length, true);
        if(s_updateMenu)
            if(s_menuIndex == 0 || s_menuIndex == 3 || s_menuIndex == 4)
            {
                s_inputTextValue.setLength(0);
                s_inputTextValue.append(s_searchValue[s_menuIndex]);
            }
        // Both exits drop all touch rectangles and reset both registration flags, so the screen
        // registers them again from scratch on its next entry.
        if(haveKeyPressed(8192))
        {
            b_freeSearchRegister = false;
            b_freeSearchRegisterArrow = false;
            ClearRegisteredTouchScreenRectangles();
            s_inputTextValue.setLength(0);
            s_inputTextValue.append(s_searchValue[0]);
            s_needNumKey = false;
            s_isStopInput=false;
            changeMenuState(1048592);
            return;
        }
        if(haveKeyPressed(4096))
        {
            b_freeSearchRegister = false;
            b_freeSearchRegisterArrow = false;
            ClearRegisteredTouchScreenRectangles();
            s_inputTextValue.setLength(0);
            s_inputTextValue.append(s_searchValue[0]);
            s_needNumKey = false;
            s_isStopInput=false;
            // Leaving from state 524293 goes back to 524289; any other state returns to 1048576
            // with row 5 selected.
            if(s_curState == 524293)
            {
                changeMenuState(524289);
            } else
            {
                changeMenuState(1048576);
                s_menuIndex = 5;
            }
            return;
        }
        if(haveKeyPressed(17))
        {
			s_isStopInput=false;
        }
    }

    /**
     * Scans every player except the last 40 and keeps those matching all filters. The human team
     * is skipped, and so are players whose stat 15 is -2. Results stop at 4000 entries.
     */
    private static void doFreeSearch()
    {
        int count = 0;
        for(int i = 0; i < s_totalPlayerCount - 40; i++)
        {
            int teamId;
            if((teamId = getPlayerTeamID(i)) == s_humanTeamBackUp) {
                continue;
			}
			if(getPlayerStats(i,15)==-2){
				continue;
			}
            String name = getPlayerName(i).toUpperCase();
            int age = getPlayerAge(i);
            int position = getPlayerPosition(i);
            int transferType = getTransferType(i) & 0xf;
            int contractEnd = getPlayerContractEnd(i) >> 9;
            int value = getPlayerValue(i);
            // The name filter is a substring match on the upper-cased name, so only upper-case
            // letters in s_searchValue[0] can match. Position 1 needs the low three bits clear;
            // positions 2 and up test bit (index - 2). Field 3 is an upper bound on value and
            // field 4 a lower bound. Transfer filters 3 and 4 let every type pass, but 3 also
            // requires team 255. The contract filter compares years left against s_currentYear,
            // with contractEnd taken as an offset from 2000.
            if((s_searchValue[0].length() <= 0 || name.indexOf(s_searchValue[0]) != -1) && (s_searchBirth == 0 || s_searchBirth + 15 == age) && (s_searchPosition != 1 || (position & 7) == 0) && (s_searchPosition <= 1 || (1 << s_searchPosition - 2 & position) != 0) && (s_searchValue[3].length() <= 0 || Integer.parseInt(s_searchValue[3]) >= value) && (s_searchValue[4].length() <= 0 || Integer.parseInt(s_searchValue[4]) <= value) && (s_searchTransfer == 4 || s_searchTransfer == 3 || (transferType & s_searchTransfer) != 0 || s_searchTransfer == transferType) && (s_searchTransfer != 3 || teamId == 255) && (s_searchContract == 0 || s_searchContract - 1 == (contractEnd + 2000) - s_currentYear))
            {
                s_playerListIndex[count] = i;
                if(++count >= 4000)
                    break;
            }
        }

        s_playerListCount = count;
        s_playerListBeginIndex = 0;
    }

    private static void doTeamSearch(int teamId)
    {
        int count = 0;
        for(int slot = 0; slot < 30; slot++) {
            int playerId; 
			// An empty slot (-1) and any ID with bit 0x8000 set are skipped.
			if((playerId = getPlayerID(teamId, slot)) == -1 || (playerId & 0x8000) != 0) {
                continue;
			}
            s_playerListIndex[count] = playerId;
            if(++count >= 4000)
                break;
        }

        s_playerListCount = count;
        s_playerListBeginIndex = 0;
    }

    private static void doFreeSort(int sortType, boolean refresh)
    {
        
		s_playerListBeginIndex = 0;
		s_curPage = 0;
        int[] sorted = new int[s_playerListCount];
        for(int j = 0; j < s_playerListCount; j++)
            sorted[j] = -1;

        int filled = 0;
        com = 0;
        // same column sorted again: just reverse the current order
        if(s_sortedType[sortType] && !refresh)
        {
            for(int k = 0; k < s_playerListCount; k++)
                sorted[k] = s_playerListIndex[s_playerListCount - 1 - k];

        } else
        {
            // insertion sort into the unfilled (-1) array
            for(int l = 0; l < s_playerListCount; l++){
                int player = s_playerListIndex[l];
                int pos = 0;
                while(pos < s_playerListCount) 
                {
                    // sorted[pos + 1] is read without a bounds check; it stays in range because
                    // the filled prefix is always shorter than s_playerListCount while a player is
                    // still being placed.
                    if(sorted[pos] != -1 && sorted[pos + 1] != -1)
                        if(comparePlayer(player, sorted[pos], sortType))
                            pos++;
                        else
                        {
                            // Shift sorted[pos..filled-1] one slot right through a temporary copy,
                            // then write the player at pos. Example: filled = 3, pos = 1 copies
                            // two entries into positions 2 and 3.
                            int tail[] = new int[filled - pos];
                            System.arraycopy(sorted, pos, tail, 0, filled - pos);
                            sorted[pos] = player;
                            System.arraycopy(tail, 0, sorted, pos + 1, filled - pos);
                            filled++;
                            break;
                        }
                    else
                    if(sorted[pos] != -1 && sorted[pos + 1] == -1)
                    {
                        if(comparePlayer(player, sorted[pos], sortType))
                            sorted[pos + 1] = player;
                        else
                        {
                            int tmp = sorted[pos];
                            sorted[pos] = player;
                            sorted[pos + 1] = tmp;
                        }
                        filled++;
                        break;
                    } else
                    {
                        sorted[pos] = player;
                        filled++;
                        break;
                    }
                }
            }
        }
        System.arraycopy(sorted, 0, s_playerListIndex, 0, s_playerListCount);
        // Only a user-driven sort records which column is active; a refresh keeps the previous
        // flags so the next tap on the same column still reverses.
        if(!refresh)
        {
            for(int j2 = 0; j2 < 6; j2++)
                if(j2 == sortType)
                    s_sortedType[j2] = true;
                else
                    s_sortedType[j2] = false;

        }
    }

    /**
     * Returns true when playerA may stay after playerB. Name sorts ascending and treats equal
     * names as "after", so ties keep their input order. Birth, position and value sort ascending;
     * transfer type and contract end sort descending. Any sortType above 4 falls through to
     * contract end. com counts comparisons.
     */
    private static boolean comparePlayer(int playerA, int playerB, int sortType)
    {
        com++;
        if(sortType == 0)
        {
            if(getPlayerName(playerA).compareTo(getPlayerName(playerB)) >= 0)
                return true;
            else
                return false;
        }
        if(sortType == 1)
        {
            // The low 9 bits of the birth value are dropped, so players differing only in those
            // bits compare equal.
            if(getPlayerBirth(playerA) >> 9 < getPlayerBirth(playerB) >> 9)
                return true;
            else
                return false;
        }
        if(sortType == 2)
        {
            if(getPlayerPosition(playerA) < getPlayerPosition(playerB))
                return true;
            else
                return false;
        }
        if(sortType == 3)
        {
            if(getPlayerValue(playerA) < getPlayerValue(playerB))
                return true;
            else
                return false;
        }
        if(sortType == 4)
        {
            if(getTransferType(playerA) > getTransferType(playerB))
                return true;
            else
                return false;
        }
        if(getPlayerContractEnd(playerA) > getPlayerContractEnd(playerB))
            return true;
        else
            return false;
    }

    

    private static void drawTransferList()
    {
        // Ceiling division into pages of 10. Example: 21 transfers gives (20 / 10) + 1 = 3 pages;
        // 0 transfers gives 1.
        int pageCount = (s_totalTransferCount - 1) / 10 + 1;
        int typeWidth = getImageStringLen(getString(947), 1);
        int headerWidth = getImageStringLen(new StringBuffer().append(getString(789)).append(" ").toString(),1);
        String s;
        drawImageString(g, getString(1159), 15, 60, 1, 1, 1);
        drawImageString(g, getString(788), 97, 60, 1, 1, 1);
        drawImageString(g, getString(789), 132, 60, 1, 1, 1);
        drawImageString(g, getString(789), 132, 60, 1, 1, 1);
        // When the header text would not fit between its start and the right edge, it is drawn as
        // a scrolling strip inside that width instead.
        if(getImageStringLen(getString(790), 1) + headerWidth > 219 + typeWidth - 132)
            drawScrollBar(getString(790), 132 + headerWidth, 60 + ((CHAR_H[1] - CHAR_BTM_EX_H[1]) >> 1), (219 + typeWidth - 132) - headerWidth, 0, 1, false, 0);
        else
            drawImageString(g, getString(790), 219 + typeWidth, 60, 1, 4, 1);
        if(s_totalTransferCount == 0)
        {
            drawConfirmRect(s = getString(791), -1, 1, true);
            if(haveKeyPressed(8448))
            {
                changeMenuState(s_preState);
                s_menuIndex = 1;
            }
            return;
        }
        for(int row = 0; row < 10 && s_curPage * 10 + row < s_totalTransferCount; row++)
        {
            // Bit 15 of field 0 selects the status label (948 when set, 947 otherwise); the low 15
            // bits hold the player index.
            boolean highBit = (getTransferInfo(s_curPage * 10 + row, 0) & 0x8000) >> 15 == 1;
            int player = getTransferInfo(s_curPage * 10 + row, 0) & 0x7fff;
            int fromTeam = getTransferInfo(s_curPage * 10 + row, 2) & 0xff;
            int toTeam = getTransferInfo(s_curPage * 10 + row, 3) & 0xff;
            int fee = getTransferInfo(s_curPage * 10 + row, 4) & 0xffff;
            drawImageString(g, getPlayerName(player), 15, 80 + 12 * row, 1, 1, 2);
            // A source team of 254 or 255 has no short name and is shown with string 629 instead.
            drawImageString(g, fromTeam >= 254 ? getString(629) : s_teamShortName[fromTeam], 97, 80 + 12 * row, 1, 1, 2);
            drawImageString(g, s_teamShortName[toTeam], 132, 80 + 12 * row, 1, 1, 2);
            drawImageString(g, new StringBuffer().append("").append(getMountString(fee)).toString(), 214, 80 + 12 * row, 1, 4, 2);
            drawImageString(g, highBit ? getString(948) : getString(947), 219, 80 + 12 * row, 1, 1, 2);
        }

        if(pageCount > 1)
        {
            drawImageString(g, new StringBuffer().append(s_curPage + 1).append("/").append(pageCount).toString(), 185, 203, 1, 1, 1);
            drawMenuArrow(198, 208, 20, 1);
            s_curPage = changeSelect(64, 4, s_curPage, pageCount, true);
        }
        if(haveKeyPressed(4096))
        {
            changeMenuState(1048576);
            s_menuIndex = 1;
        }
    }


	static final int[] s_freeSearchLabel;
}
