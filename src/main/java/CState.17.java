import java.io.DataInputStream;
import javax.microedition.lcdui.Image;

public final class CState extends Device {
    // Game state management.
    public static int s_curState;
    static int s_menuIndex;
    
    // Game settings.
    public static boolean s_shouldContinue;
    public static boolean s_shouldUpdate;
    public static Image s_president;
    public static String s_scrollHistoryUpString;
    public static int s_updateDateFlag;
    public static boolean s_isUpdataFromLoad;
    public static boolean s_needDrawConfirm;
    public static int s_confirmIndex;
    public static int sid;
    // League and cup variables.
    public static boolean s_haveNewCup;
    public static int CountForParentStates;
    public static boolean[] s_hasWinCup;
    public static boolean s_hasNoCup;
    public static int s_cupIndex;
    public static int[] CUP_INDEX_TABLE;
    
    // Player information.
    static boolean registerClubFinance;
    public static byte[] s_unitaryMoneyRanks;
    public static byte[] s_unitarySalaryRanks;
    public static int s_unitaryMoney;
    public static int s_unitarySalary;
    public static int[] SAVEING_TYPE;
    public static boolean b_IngameOptionRegister;
    public static boolean b_IngameOptionRegisterArrow;
    public static boolean b_MenuItemRegistrationOver;
	public static int menuSID;
    
    // Game state drawing.
    private static void drawLevel9State() {
        // Draw the background for the current state.
        if (s_curState != 8196) {
            drawBackGround(4, false);
        }
        
        // The 8196 trophy screen is left out of the shared background because it draws its own
        // full background further down.
        switch (s_curState) {
            case 8192: {
                // Setup for the main game menu.
                CountForParentStates = 5;
                drawSelectMenu(113, 5, s_haveNewCup ? 8 : 0);
                checkMenuItemClicked();
                drawGirlHelp(getString(449 + s_menuIndex));
                // The selection moves over five entries (0..4), matching the five entries drawn by
                // drawSelectMenu above, and the final true argument is passed for wrapping.
                s_menuIndex = changeSelect(0x0001, 0x0010, s_menuIndex, 5, true);
                
                // Handle menu item selection.
                if (haveKeyPressed(0x2100)) {
					// Reset some parameters before going to the next menu.
					ReadyForNextRegistration();
					// Switch to the appropriate submenu or perform an action based on the selected menu item.
                    switch (s_menuIndex) {
                        // The rank arrays are created here and set back to null when state 8193 is
                        // left, so each visit starts fresh. Each of them must hold at least as
                        // many entries as the used-rank arrays, because unitaryRanks writes one
                        // byte per source entry.
                        case 0:
                            changeMenuState(8193);
                            if (s_unitarySalaryRanks == null) {
                                s_unitarySalaryRanks = new byte[96];
                                s_unitaryMoneyRanks = new byte[96];
                            }
                            unitaryRanks(s_unitarySalaryRanks, s_salaryUsedRanks, false);
                            unitaryRanks(s_unitaryMoneyRanks, s_transFeeUsedRanks, true);
                            break;
                        case 1:
                            setLeagueCountxy(s_myLeageRank, 1, 0);
                            changeMenuState(8194);
                            break;
                        case 2:
                            changeMenuState(8195);
                            setLeagueCountxy(s_myHistoryLeageRank, s_myHistoryIndex + 2007, s_myHistoryIndex + 7);
                            break;
                        // Cup slots are 0 nation cup, 1 champion, 2 league and 3 supper. A cup
                        // history rank of 0 counts as a win, but the league counts only when the
                        // rank is 1.
                        case 3:
                            // Find the first cup that the team has won.
                            changeMenuState(8196);
                            clearIntArray(s_shineFlag, 0);
                            s_hasNoCup = true;
                            s_hasWinCup[0] = false;
                            s_cupIndex = -1;
                            for (int i = 0; i < s_myHistoryNationCupRank.length; i++) {
                                if (s_myHistoryNationCupRank[i] == 0) {
                                    s_hasWinCup[0] = true;
                                    break;
                                }
                            }
                            s_hasWinCup[1] = false;
                            for (int i = 0; i < s_myHistoryChampionRank.length; i++) {
                                if (s_myHistoryChampionRank[i] == 0) {
                                    s_hasWinCup[1] = true;
                                    break;
                                }
                            }
                            s_hasWinCup[3] = false;
                            for (int i = 0; i < s_myHistorySupperRank.length; i++) {
                                if (s_myHistorySupperRank[i] == 0) {
                                    s_hasWinCup[3] = true;
                                    break;
                                }
                            }
                            s_hasWinCup[2] = false;
                            for (int i = 0; i < s_myHistoryLeageRank.length; i++) {
                                if (s_myHistoryLeageRank[i] == 1) {
                                    s_hasWinCup[2] = true;
                                    break;
                                }
                            }
                            // An odd league index never shows the league trophy, even if rank 1
                            // was reached.
                            if ((s_myLeagueIndex & 1) == 1) {
                                s_hasWinCup[2] = false;
                            }
                            
                            // The lowest won slot becomes both the first cup shown and the wrap
                            // target for left/right browsing in 8196. Returning here skips the
                            // break. When nothing was won, s_hasNoCup stays true and s_cupIndex
                            // stays -1.
                            for (int i = 0; i < 4; i++) {
                                if (s_hasWinCup[i]) {
                                    s_hasNoCup = false;
                                    s_cupIndex = s_menuIndex = i;
                                    return;
                                }
                            }
                            break;
                        case 4:
                            changeMenuState(8197);
                            break;
                    }
                    return;
                }
                // Going back rebuilds the league and day state, then loads the president portrait
                // used by the trophy screen. A failed load is only printed, and the previous image
                // is kept.
                if (haveKeyPressed(0x1000)) {
					ReadyForNextRegistration();
                    revertclIndex();
					// Load the president image.
					try {
						s_president = Image.createImage(new DataInputStream(getResourceAsStreamLzma(getString(1149))));
					} catch (Exception e) {
						e.printStackTrace();
					}
                }
                break;
            }
            // Season summary menu.
            case 8193: {
                s_shouldUpdate = true;
                if (s_updateMenu) {
                    // The finance rectangle is registered only once per visit, on pages other than
                    // page 0. The flag is cleared again when this state is left.
                    if(!registerClubFinance && s_menuIndex!=0)
						{
						RegisterRectangle(125, 232, 112, 10, 12000);
						registerClubFinance = true;
					}
                    if (s_menuIndex == 0) {
                        drawSeasonSum$4868d30e(1, 1);
                    } else if (s_menuIndex == 1) {
                        drawImageString(g, getString(531), 130, 60, 0, 18, 1);
                        setLeagueCountxy(s_unitaryMoneyRanks, 1, 0);
                        setLeagueRecappos(45, 40);
                        drawLeagueRecaps(s_unitaryMoneyRanks, 20, false, s_unitaryMoney);
                        drawGirlHelp(getString(532));
                        drawImageString(g, getString(310), 205, 202, 1, 1, 2);
                    } else {
                        drawImageString(g, getString(533), 125, 60, 0, 18, 1);
                        setLeagueCountxy(s_unitarySalaryRanks, 1, 0);
                        setLeagueRecappos(45, 40);
                        drawLeagueRecaps(s_unitarySalaryRanks, 20, false, s_unitarySalary);
                        drawStringLines(getString(534), 90, 247, 9, 1, 1, 0, -1);
                        drawScrollText(getString(534), 90, 235, 247, 9, 3, 0);
                        drawImageString(g, getString(310), 205, 202, 1, 1, 2);
                    }
                }

                // The page counter is 1-based, so s_menuIndex 0..2 shows as "1/3".."3/3".
                drawImageString(g, ((s_menuIndex + 1)) + "/3", 200, 45, 1, 1, 2);
                drawMenuArrow(120, 139, 108, 1);
				
                s_menuIndex = changeSelect(0x0040, 4, s_menuIndex, 3, true);
                int selectedId = GetSelectedWithoutClear();
				// A tap on the finance rectangle is consumed and turned into key 2048, so it goes
				// down the same path as that key below.
				if(selectedId==12000)
				{
					GetSelectedRectangleID();
					keyPressed=2048;
				}
                if (haveKeyPressed(0x1000)) {
                    registerClubFinance = false;
                    changeMenuState(8192);
                    // The rank arrays are dropped on exit so that the next entry through menu case
                    // 0 rebuilds them.
                    s_unitarySalaryRanks = null;
                    s_unitaryMoneyRanks = null;
                }
                // Cheat mode
                if (haveKeyPressed(2048) && s_cheatModeEnabled) {
                    s_moneyBudget = 320000;
                }
                break;
            }
            case 8194: {
                s_shouldUpdate = true;
                // Page mapping: flag 0 draws (1, 3), flag 1 draws (0, 0) and flag 2 draws (0, 2).
                drawSeasonSum$4868d30e(s_updateDateFlag == 0 ? 1 : 0, s_updateDateFlag == 1 ? 0 : (s_updateDateFlag == 0 ? 3 : 2));
                drawMenuArrow(120, 139, 108, 1);
                drawImageString(g, ((s_updateDateFlag + 1)) + "/" + 3, 200, 45, 1, 1, 2);
                s_updateDateFlag = changeSelect(0x0040, 4, s_updateDateFlag, 3, true);
                if (haveKeyPressed(0x1000)) {
                    changeMenuState(8192);
                }
                break;
            }
            case 8195: {
                if (s_updateMenu) {
                    drawHistory();
                }
                if (haveKeyPressed(0x1000)) {
                    changeMenuState(8192);
                }
                break;
            }
            case 8196: {
                drawBackGround$537f5423(-1, true, 0, true, true, true);
                drawBlackRect(244, 53, 1, 1);
                g.drawImage(s_president, 4, 238, 20);
                String message;
                if (s_hasNoCup) {
                    message = getString(1185);
                    drawGirlHelp(getString(1185));
                } else {
                    switch (s_menuIndex) {
                        case 0:
                            message = getString(1030);
                            break;
                        case 1:
                            message = getString(270);
                            break;
                        case 2:
                            message = getString(1029);
                            break;
                        case 3:
                            message = getString(1032);
                            break;
                        default:
                            message = getString(1029);
                            break;
                    }
                    // Slot 1 always uses cup image 3, while the other slots look theirs up in
                    // CUP_INDEX_TABLE.
                    drawCup(s_menuIndex, s_menuIndex == 1 ? 3 : CUP_INDEX_TABLE[s_menuIndex]);
                    int count = 0;
                    for (int i = 0; i < 4; i++) {
                        if (s_hasWinCup[i]) {
                            count++;
                        }
                    }

                    // The browse arrow is only shown when there is more than one cup to step
                    // through.
                    if (count > 1) {
                        drawSmallYellowArrow(117, 150, 100);
                    }
                }
                drawImageString(g, message, 120, 70, 0, 2, 1);
                for (int i = 0; i < s_shouldShine.length; i++) {
                    if (!s_shouldShine[i] && random(0, 15) == 0) {
                        s_shouldShine[i] = true;
                        s_shineStartTime[i] = ctrGame;
                        s_shineFlag[i] = 0;
                    }
                }

                if (haveKeyPressed(0x1000)) {
                    s_haveNewCup = false;
                    changeMenuState(8192);
                }

                // Browsing skips slots with no win. Going past either end jumps to s_cupIndex, the
                // lowest won slot, rather than to the far end. Because that slot is known to be
                // won, the loop always ends.
                if (!s_hasNoCup) {
                    if (haveKeyPressed(64)) {
                        do {
                            s_menuIndex--;
                            if (s_menuIndex < 0) {
                                s_menuIndex = s_cupIndex;
                            }
                        } while (!s_hasWinCup[s_menuIndex]);
                    } else if (haveKeyPressed(4)) {
                        do {
                            s_menuIndex++;
                            if (s_menuIndex > 3) {
                                s_menuIndex = s_cupIndex;
                            }
                        } while (!s_hasWinCup[s_menuIndex]);
                    }
                }
                if (s_hasWinCup[s_menuIndex]) {
                    byte[] sHistoryRank;
                    switch (s_menuIndex) {
                        case 0:
                            sHistoryRank = s_myHistoryNationCupRank;
                            break;
                        case 1:
                            sHistoryRank = s_myHistoryChampionRank;
                            break;
                        case 2:
                            sHistoryRank = s_myHistoryLeageRank;
                            break;
                        case 3:
                            sHistoryRank = s_myHistorySupperRank;
                            break;
                        default:
                            sHistoryRank = s_myHistoryLeageRank;
                            break;
                    }
                    // The scroll text is reset every frame before the history of the shown cup is
                    // drawn.
                    s_scrollHistoryUpString="";
                    drawScrollHistory$7dcce627(sHistoryRank, s_menuIndex);
                }
                break;
            }
            case 8197: {
                drawTransferStatus$1385ff();
                if (haveKeyPressed(0x1000)) {
                    changeMenuState(8192);
                }
                break;
            }
            default:
                break;
        }
    }
    
    // Utility for unitary ranks: scales each value to a bar level of 0..19, -1 stays -1.
    private static void unitaryRanks(byte[] unitaryRanks, short[] rankValues, boolean isMoney) {
        int count;
        int high = rankValues[0];
        int i;
        for (i = 0; i < rankValues.length; i++) {
            if (high < rankValues[i]) {
                high = rankValues[i];
            }
        }

        // The bar unit is the maximum divided by 20. For money, a maximum of 400 gives 20. For
        // salary, the unit is raised by one and then by 20 percent, so a maximum of 400 gives (20
        // + 1) * 12 / 10 = 25.
        if (isMoney) {
            s_unitaryMoney = high / 0x14;
        } else {
            s_unitarySalary = ((high / 20 + 1) * 12) / 10;
        }
        // Values are shifted left by 8 so that the integer division keeps its precision. With a
        // maximum of 190, count = 190 * 256 / 19 = 2560. The maximum itself then maps to 19 - 19 =
        // 0 and a value of 0 maps to 19, so larger values get lower bar levels.
        count = (high << 8) / (20 - 1);
        for (i = 0; i < rankValues.length; i++) {
            if (rankValues[i] == -1) {
                unitaryRanks[i] = -1;
            } else {
                unitaryRanks[i] = (byte) (19 - (rankValues[i] << 8) / count);
            }
        }
    }
 
    private static void revertclIndex() {
		changeMenuState(134);
		initLeagueCycle(s_myLeagueIndex, true, false);
		decodeMonthWork(s_curMonthIndex, s_myLeagueIndex, false, false);
		// Only the day within an 8-slot cycle is passed on: a s_dayWorkIndex of 13 decodes day 5.
		deCodeCurWork(s_dayWorkIndex % 8, false, s_curMonthIndex, 0, -1);
		getCurHumId(31 + 1, s_clIndex);
    }
    // Game state drawing for level 10.
    private static void drawLevel10State() {
        drawBackGround(9, false);
        switch (s_curState) {
            case 16384: {
                CountForParentStates = 2;
                // Help text 421 is shown for Save and Load (indices 0..1), and 422 for the three
                // settings.
                drawGirlHelp(getString(421 + (s_menuIndex < 2 ? 0 : 1)));
                drawMenuItem(getString(539), 32, 70, s_menuIndex == 0);
                drawMenuItem(getString(540), 32, 90, s_menuIndex == 1);
                drawSelectList(getString(541), s_soundOn ? getString(36) : getString(37), 32, 110, 180, s_menuIndex == 2, false, s_menuIndex == 2);
                drawSelectList(getString(542), getString(SAVEING_TYPE[s_saveLoadType]), 32, 150, 180, s_menuIndex == 4, false, s_menuIndex == 4);
                drawSelectList(getString(543) + " ", getString(STR_EXCHANGE_RATE[s_exchangeRateType]) + " $", 32, 130, 180, s_menuIndex == 3, false, s_menuIndex == 3);
                // The label rectangles are registered once and stay registered until a confirm or
                // back action clears the flag.
                if(!b_IngameOptionRegister){
					RegisterRectangle(32, 110, getImageStringLen(getString(541),1) , 9, 9002);
					RegisterRectangle(32, 150, getImageStringLen(getString(542),1) , 9, 9004);
					RegisterRectangle(32, 130, getImageStringLen(getString(543) + " ",1) , 9, 9003);
					
					
					RegisterRectangle(180-(getImageStringLen(s_soundOn ? getString(36) : getString(37),1))/2, 110, getImageStringLen(s_soundOn ? getString(36) : getString(37),1), 9, 3002);
					RegisterRectangle(180-(getImageStringLen(getString(STR_EXCHANGE_RATE[s_exchangeRateType]) + " $",1) )/2, 130, getImageStringLen(getString(STR_EXCHANGE_RATE[s_exchangeRateType]) + " $",1), 9, 3003);
					RegisterRectangle(180-(getImageStringLen(getString(SAVEING_TYPE[s_saveLoadType]),1))/2, 150, getImageStringLen(getString(SAVEING_TYPE[s_saveLoadType]),1), 9, 3004);
					b_IngameOptionRegister = true;
				}
				// The arrow rectangles sit on either side of the current value text, and their
				// position depends on that text's width. They are registered again after each
				// arrow tap because the value, and so its width, may change.
				if(!b_IngameOptionRegisterArrow){
					RegisterRectangle(180-(getImageStringLen(s_soundOn ? getString(36) : getString(37),1))/2 -6, 110, 6, 9, 3007);
					RegisterRectangle(180+(getImageStringLen(s_soundOn ? getString(36) : getString(37),1))/2 , 110, 6, 9, 3012);
					RegisterRectangle(180-(getImageStringLen(getString(SAVEING_TYPE[s_saveLoadType]),1))/2 -6, 150, 6, 9, 3009);
					RegisterRectangle(180+(getImageStringLen(getString(SAVEING_TYPE[s_saveLoadType]),1))/2, 150, 6, 9, 3014);
					RegisterRectangle(180-(getImageStringLen(getString(STR_EXCHANGE_RATE[s_exchangeRateType]) + " $",1) )/2 - 6, 130, 6, 9, 3008);
					RegisterRectangle(180+(getImageStringLen(getString(STR_EXCHANGE_RATE[s_exchangeRateType]) + " $",1) )/2 , 130, 6, 9, 3013);
					b_IngameOptionRegisterArrow = true;
				}
				System.out.println("Tester %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%% b_IngameOptionRegister : " + b_IngameOptionRegister + " %%%%%%% s_needDrawConfirm" + s_needDrawConfirm + " %%%%%%%%%%% s_updateMenu" + s_updateMenu);
                if(b_IngameOptionRegister && !s_needDrawConfirm && b_IngameOptionRegisterArrow){
					sid=GetSelectedRectangleID();
					System.out.println("Tester %%%%%%%%%%%%%%%%%%%%%% sid : " + sid);
					// Touch on an option value or its left/right arrows
					if( sid > 3001 && sid < 3020 ){
						s_menuIndex = (sid-3000) % 5;
						if(sid == 3007||sid == 3008||sid == 3009){
							keyPressed = 64;
						}
						if(sid == 3012||sid == 3013||sid == 3014){
							keyPressed = 4;
						}
						b_IngameOptionRegisterArrow = false;
					}
					
					// Label IDs 9002..9004 stand for rows 2..4. A tap on the row that is already
					// selected acts as the select key 0x2100 and clears every touch rectangle. A
					// tap on any other row only moves the selection there.
					if(sid >= 9000){
						if(s_menuIndex == sid-9000){
							keyPressed = 0x2100;
							menuSID = 9000;
							ClearRegisteredTouchScreenRectangles();
							b_MenuItemRegistrationOver = false;
							b_IngameOptionRegister = false;
						}
						else{
							s_updateMenu = true;
							s_menuIndex = sid -9000;
							System.currentTimeMillis();
						}
					}
				}
                if (s_menuIndex == 3 && haveKeyPressed(68)) {
                    drawImageString(g, getString(547), 120, 200, 1, 2, 0);
                }
                // While the confirm box is up, the list does not react to navigation.
                if (s_needDrawConfirm) {
                    drawConfirmRect(getString(548), 3, 2, true);
                    if (haveKeyPressed(0x0100)) {
						ReadyForNextRegistration();
							
                        b_IngameOptionRegister = false;
						b_IngameOptionRegisterArrow = false;
                        // Confirming a save writes every record and returns to state 134.
                        // Confirming a load reads every record and enters state 136 with
                        // s_isUpdataFromLoad set.
                        if (s_confirmIndex == 0) {
                            if (s_menuIndex == 0) {
                                saveLoadAllGameRecord(true);
                                changeMenuState(134);
                            } else if (s_menuIndex == 1) {
                                saveLoadAllGameRecord(false);
                                s_isUpdataFromLoad = true;
                                changeMenuState(136);
                            }
                        } else {
                            s_needDrawConfirm = false;
                        }
                        return;
                    }
                } else {
                    s_menuIndex = changeSelect(0x0001, 0x0010, s_menuIndex, 5, true);

                    if (s_menuIndex == 4) {
                        // The save type steps through four values, and each is shown through
                        // SAVEING_TYPE.
                        s_saveLoadType = (byte) changeSelect(64, 4, s_saveLoadType, 4, true);
                    } else if (s_menuIndex == 3) {
                        computeExchangeRate(changeSelect(0x0040, 4, s_exchangeRateType, 3, true));
                    } else if (s_menuIndex == 2 && haveKeyPressedNoSound(68)) {
                        s_soundOn = !s_soundOn;
                        try {
                            if (s_soundOn) {
                                playSound(2);
                            } else {
                                stopSound();
                            }
                        } catch (Exception e) {
                        }
                    }
					
                    // Only Save and Load (rows 0 and 1) ask for confirmation. Return is called for
                    // any row so that the key is not handled again this frame.
                    if (haveKeyPressed(0x0100)) {
                        switch (s_menuIndex) {
                            case 0:
                                s_confirmIndex = 0;
                                s_needDrawConfirm = true;
                                break;
                            case 1:
                                s_confirmIndex = 1;
                                s_needDrawConfirm = true;
                                break;
                            default:
                                break;
                        }
                        return;
                    }
                    if (haveKeyPressed(0x1000)) {
						ReadyForNextRegistration();
                        b_IngameOptionRegister = false;
						b_IngameOptionRegisterArrow = false;
                        changeMenuState(134);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    // Save and load functionality.
    private static void saveLoadAllGameRecord(boolean isSave) {
        // A load first clears s_shouldContinue before records are read in.
        if (!isSave) {
            s_shouldContinue = false;
        }
        
        saveLoadCupAndLeagueTeam(isSave);
        saveLoadRsCupAndLeagueResult(isSave);
        saveLoadRsCupLeague(isSave);
        saveLoadRsOtherLeagueRecord(isSave);
        saveMangerInfor(false, isSave);
        saveLoadRSTeamInfo(isSave);
        saveloadMyTeamInfo(isSave);
        saveLoadRSPlayerInfo(isSave);
        saveLoadEventsInfo(isSave);
        saveLoadRSTransferInfo(isSave);

        // The tactic and formation are reapplied only after a load, once the team data they depend
        // on has been read.
        if (!isSave) {
            loadMyTeamTactic();
            CTeam.s_team0.loadFormation(Team0selForm);
        }
    }

}
