import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CState extends Device {

	public static int s_curState = 0;

	static int s_menuIndex;

	public static String s_leftBottomStr = "";

	public static String s_rightBottomStr = "";

	public static boolean b_option_registeredOnce;

	public static boolean device_b_regOnce;

	public static boolean b_IGP_registeredOnce;

	public static boolean b_COUNTRY_registeredOnce;

	public static boolean b_LEAGUE_registeredOnce;

	public static int s_mySelectedCountry;

	public static boolean s_shouldContinue;

	public static boolean s_shouldUpdate;

	public static final int[] REPORTER_POSS = { 0, 15, 31 };

	public static Image s_president;

	public static int s_updateDateFlag = -1;

	public static boolean s_needDrawConfirm;

	public static boolean s_needDrawConfirm1;

	public static int s_confirmIndex;

	public static int sid;
	
	public static int[] SAVEING_TYPE = new int[] {0,317,318,319};

	public static boolean s_changeMenuState;
	
	/**
	 * Renders one frame of the current level-1 menu state and handles its input in the same pass.
	 * Drawing and input are interleaved, so an early return skips the rest of that state's input
	 * handling for the frame.
	 */
	private static void drawLevel1State() {

		// The full background is skipped for states that paint their own screen (36, 43, 32, 38),
		// and for state 35 while s_updateDateFlag is 1.
		if (s_curState != 36 && s_curState != 43 && 32 != s_curState && s_curState != 38
				&& (s_updateDateFlag != 1 || s_curState != 35)&& s_curState!=38)
			drawBackGround(5, false);
		switch (s_curState) {

			case 32 : {
				g.drawImage(img_splash, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.setColor(4362913);
				g.drawImage(img_splash_plus, 120, 232, Graphics.HCENTER | Graphics.TOP);
				// deltaY alternates between 0 and 2 on a five-frame cycle (ctr%5 of 3 or 4 gives
				// 2). The two arrow modules therefore bob in opposite directions.
				int deltaY = ctrGame % 5 > 2 ? 2 : 0;
				// Both arrows are centered using the width of module 2, so module 3 is assumed to
				// be the same width.
				spr_MenuView.PaintModule(g, 2, (240 - spr_MenuView._modules_w[2]) >> 1, 220 - deltaY, 0);
				spr_MenuView.PaintModule(g, 3, (240 - spr_MenuView._modules_w[2]) >> 1, 260 + deltaY, 0);
				// The label string id is 232 plus the menu index, so entries 0..5 map to strings
				// 232..237.
				drawImageString(g, getString(232 + s_menuIndex), 120, 240, 1, 18, s_menuIndex == 2 ? 4 : 1);

				if (s_menuIndex == 2 && !s_wasMoreGame&&s_ctrMenu%4<2)
					drawFlashNew((240 + getMaxSubstringLen(getString(234) + 172) >> 1), 236);

				// This menu state asks for a redraw every frame so the bobbing arrows and flashing
				// marker keep animating.
				s_shouldUpdate = true;
				// While the overwrite confirm is shown, all other input is ignored. Only choice 0
				// proceeds to start; otherwise the dialog closes and this frame ends.
				if (s_needDrawConfirm) {
					drawConfirmRect(getString(58), 5, -20, -1, 2, true);
					if (Device.haveKeyPressed(256)) {
						s_needDrawConfirm = false;
						if (s_confirmIndex == 0) {
							s_shouldContinue = true;
						}
					}
					if (!s_shouldContinue)
						return;
				}

				// The quit confirm also consumes the frame until key 256. Choice 0 calls quit(),
				// and any other choice just closes the dialog.
				if (s_needDrawConfirm1) {
					drawConfirmRect(getString(340), 5, -20, -1, 2, true);
					if (Device.haveKeyPressed(256)) {
						s_scrollY=0;
						s_isScorllBegin=true;
						if (s_confirmIndex != 0) {
							s_needDrawConfirm1 = false;						
							return;
						}
						quit();
					} else
						return;
				}

				// Once continuing, this branch runs every frame and never reaches the menu input
				// below. It shows the loading bar, where flag -1 counts as progress 0, and clears
				// or loads records depending on the entry.
				if (s_shouldContinue) {
					s_leftBottomStr = "";
					s_rightBottomStr = "";
					drawLoadBackGround(160, true);
					drawImageString(g, getString(52), 120, 168, 1, 18, 2);
					drawLoadRate(65, 182, 110, s_updateDateFlag == -1 ? 0 : s_updateDateFlag, 8);
					System.out.println("drawingLoadingBar");
					Device.stopSound();

					// Entry 0 starts over by wiping stored records. Every other path that sets
					// s_shouldContinue loads the saved career instead.
					if (s_menuIndex == 0) {
						clearAllRecords();
					} else {
						loadMyRecord();
					}
					return;
				}

				int softKey = GetSelectedRectangleID();
				if (softKey == 1 || softKey == 3) {
					System.out.println("uparrow pressed --------  111 s_menuIndex : " + s_menuIndex);
					// Up/down wraps over six entries. Entry 1 is skipped when no league is chosen
					// (s_myLeagueIndex == -1), since it needs an existing career.
					s_menuIndex = changeValueLoop(softKey == 1 ? s_menuIndex - 1 : s_menuIndex + 1, 6);
					if (s_menuIndex == 1 && s_myLeagueIndex == -1)
						s_menuIndex = changeValueLoop(softKey == 1 ? s_menuIndex - 1 : s_menuIndex + 1, 6);
					System.out.println("uparrow  s_menuIndex : " + s_menuIndex);
				}
				if (Device.haveKeyPressed(17)) {
					// Key 17 moves the selection the same way. The extra steps skip entry 1
					// without a league and entry 2 without a more-games option; after skipping 2,
					// entry 1 is checked again because the two can be adjacent.
					s_menuIndex = changeSelect(1, 16, s_menuIndex, 6, true);
					if (s_menuIndex == 1 && s_myLeagueIndex == -1)
						s_menuIndex = changeSelect(1, 16, s_menuIndex, 6, true);
					if (!s_hasMoreGame && s_menuIndex == 2) {
						s_menuIndex = changeSelect(1, 16, s_menuIndex, 6, true);
						if (s_menuIndex == 1 && s_myLeagueIndex == -1)
							s_menuIndex = changeSelect(1, 16, s_menuIndex, 6, true);
					}
				}

				// Touch confirm (rect 2 or 6) and key 8448 run the same action table below. Keep
				// the two branches identical.
				if (softKey == 2 || softKey == 6)// 按紐選中
				{
					if (s_menuIndex == 0) {
						// Starting a new game with an existing league first asks for confirmation.
						// The default choice is 1, so the safe answer is preselected.
						if (s_myLeagueIndex != -1 && !s_shouldContinue) {
							s_confirmIndex = 1;
							s_needDrawConfirm = true;
							return;
						}
						s_shouldContinue = true;
						return;
					} else if (s_menuIndex == 4) {
						changeMenuState(40);
						s_scrollY=-130;
						return;
					}else if (s_menuIndex == 2) {
						// Entering the more-games screen frees resources and switches to state 38
						// before IGP starts. The first visit is recorded by a load, flag set, and
						// save, so the flag persists without losing other saved data.
						stopSound();
						freeAllRes(1);
						changeMenuState(38);
						IGP.enterIGP(getString(52), 0);
						if (!Device.s_wasMoreGame) {
							saveLoadCupAndLeagueTeam(false);
							s_wasMoreGame = true;
							saveLoadCupAndLeagueTeam(true);
						}
						return;
					} else if (s_menuIndex == 3) {
						changeMenuState(39);
						return;
					} else if (s_menuIndex == 5) {
						s_confirmIndex = 1;
						s_needDrawConfirm1 = true;
						return;
					}

					// Entries with no action of their own, such as 1, continue the saved career
					// only when a league exists.
					if (s_myLeagueIndex != -1)
						s_shouldContinue = true;
				} else if (Device.haveKeyPressed(8448)) {
					if (s_menuIndex == 0) {
						if (s_myLeagueIndex != -1 && !s_shouldContinue) {
							s_confirmIndex = 1;
							s_needDrawConfirm = true;
							return;
						}
						s_shouldContinue = true;
						return;
					} else if (s_menuIndex == 4) {
						changeMenuState(40);
						s_scrollY=-130;
						return;
					}else  if (s_menuIndex == 2) {
						stopSound();
						freeAllRes(1);
						changeMenuState(38);
						IGP.enterIGP(getString(52), 0);
						if (!Device.s_wasMoreGame) {
							saveLoadCupAndLeagueTeam(false);
							s_wasMoreGame = true;
							saveLoadCupAndLeagueTeam(true);
						}
						return;
					} else if (s_menuIndex == 3) {
						changeMenuState(39);
						return;
					} else if (s_menuIndex == 5) {
						s_confirmIndex = 1;
						s_needDrawConfirm1 = true;
						return;
					}

					if (s_myLeagueIndex != -1)
						s_shouldContinue = true;

				}
				break;
			}
			case 34 :
				s_shouldUpdate = true;
				drawImageString(g, "A", 10, 10, 1, 1, 1);
				drawManagerInfo();
				// device_b_regOnce is a one-shot request that resets touch registration and is
				// then cleared.
				if (device_b_regOnce) {
					b_registeredOnce = false;
					device_b_regOnce = false;
				}
				break;
			case 35 : {
				// The previous screen's touch rectangles are dropped and the two league rows are
				// registered. This is done once per entry into the state.
				if (b_LEAGUE_registeredOnce) {
					System.out.println("L1_STATE_OPTION");
					Device.RemoveRectangle(114, 216, 11, 8, 1);
					Device.RemoveRectangle(47, 235, 107, 12, 2);
					Device.RemoveRectangle(114, 259, 11, 8, 3);
					Device.RemoveRectangle(162, 110, 6, 10, 1);
					Device.RemoveRectangle(193, 110, 6, 10, 2);

					Device.RemoveRectangle(153, 129, 6, 10, 4);
					Device.RemoveRectangle(202, 129, 6, 10, 5);

					Device.RemoveRectangle(159, 150, 6, 10, 8);
					Device.RemoveRectangle(169, 150, 6, 10, 9);

					Device.RemoveRectangle(162, 110, 37, 10, 10);
					Device.RemoveRectangle(153, 129, 55, 10, 11);
					Device.RemoveRectangle(153, 129, 55, 10, 11);
					Device.RemoveRectangle(153, 129, 55, 10, 11);
					Device.RemoveRectangle(159, 150, 42, 10, 12);

					Device.RemoveRectangle(30, 58, 71, 14, 1);
					Device.RemoveRectangle(30, 91, 50, 14, 2);
					Device.RemoveRectangle(30, 122, 50, 14, 3);
					Device.RemoveRectangle(30, 155, 65, 14, 4);
					Device.RemoveRectangle(30, 186, 74, 14, 5);
					Device.RegisterRectangle(41, 107, 130, 14, 1);
					Device.RegisterRectangle(41, 138, 146, 14, 2);

					b_LEAGUE_registeredOnce = false;
				}
				drawLeagueSelect(0);
				if (Device.haveKeyPressed(8448) || sid == 6) {
					ReadyForNextRegistration();
					// The league index packs the country and the row: country*2 plus the selected
					// row, so country 3 row 1 gives 7.
					s_myLeagueIndex = s_menuIndex + (s_mySelectedCountry << 1);
					Device.initLeagueCycle(s_myLeagueIndex, true, true);
					// The league cycle and teams are set up before state 36 so the team screen has
					// club data to draw.
					setGetLeagueTeam(s_clIndex, s_myLeagueIndex, false);
					loadTeam(0, s_clIndex[0], 0);
					changeMenuState(36);
				} else if (Device.haveKeyPressed(4096) || sid == 7) {
					ReadyForNextRegistration();
					changeMenuState(37);
					// Going back to country select re-arms that state's one-time rectangle
					// cleanup.
					b_COUNTRY_registeredOnce = true;
				}
				if (device_b_regOnce) {
					device_b_regOnce = false;
				}
				break;
			}
			case 36 :
				// All touch rectangles are cleared on the first frame only. The flag is then set
				// so state 35 cleans up again on return.
				if (!b_LEAGUE_registeredOnce) {
					ClearRegisteredTouchScreenRectangles();
				}
				b_LEAGUE_registeredOnce = true;

				drawSelectTeam();
				break;
			case 37 :
				if (b_COUNTRY_registeredOnce) {
					Device.RemoveRectangle(159, 129, 43, 10, 11);
					Device.RemoveRectangle(165, 150, 30, 10, 12);

					Device.RemoveRectangle(100, 74, 109, 13, 1);
					Device.RemoveRectangle(96, 96, 111, 13, 2);
					Device.RemoveRectangle(118, 124, 25, 11, 3);
					Device.RemoveRectangle(147, 124, 25, 11, 4);
					Device.RemoveRectangle(180, 124, 39, 11, 5);

					Device.RemoveRectangle(160, 150, 20, 12, 8);
					Device.RemoveRectangle(160, 175, 20, 12, 9);
					Device.RemoveRectangle(99, 169, 42, 19, 10);
				}
				drawCountrySelect(0, false);
				if (device_b_regOnce) {
					b_registeredOnce = false;
					device_b_regOnce = false;
				}
				break;

			case 38 : {
				// One-time swap from main-menu rectangles to the left/right arrow rectangles of
				// the IGP screen.
				if (b_IGP_registeredOnce) {
					Device.RemoveRectangle(114, 216, 11, 8, 1);
					Device.RemoveRectangle(47, 235, 107, 12, 2);
					Device.RemoveRectangle(114, 259, 11, 8, 3);

					Device.RegisterRectangle(1, 136, 20, 27, 1);
					Device.RegisterRectangle(218, 136, 20, 27, 2);

					b_IGP_registeredOnce = false;
					b_registeredOnce = false;
				}

				// Touch and keys are translated into the single key code IGP expects. Physical
				// keys are checked last, so they win over touch in the same frame.
				int key = 0;
				int softKey = GetSelectedRectangleID();
				if (softKey == 6) {
					key = 25;
				} else if (softKey == 7) {
					key = 26;
				} else if (softKey == 1) {
					key = 23;
				} else if (softKey == 2) {
					key = 24;
				}
				if (Device.haveKeyPressed(8448)) {
					key = 25;
				} else if (Device.haveKeyPressed(1)) {
					key = 21;
				} else if (Device.haveKeyPressed(16)) {
					key = 32;
				} else if (Device.haveKeyPressed(64)) {
					key = 23;
				} else if (Device.haveKeyPressed(4)) {
					key = 24;
				} else if (haveKeyPressed(4096)) {
					key = 26;
				}

				// IGP reports when it is finished; the menu is restored without a forced redraw.
				if (IGP.updateIGP(key)) {
					changeMenuState(32);
					s_updateMenu = false;
				}

				IGP.paintIGP(g);

				break;
			}
			case 39 : {
				System.out.println("L1_STATE_OPTION  b_registeredOnce "+b_registeredOnce);
				if (b_option_registeredOnce) {
					System.out.println("L1_STATE_OPTION");
					Device.RemoveRectangle(114, 216, 11, 8, 1);
					Device.RemoveRectangle(47, 235, 107, 12, 2);
					Device.RemoveRectangle(114, 259, 11, 8, 3);

					Device.RegisterRectangle(162, 110, 6, 10, 1);
					Device.RegisterRectangle(193, 110, 6, 10, 2);

					Device.RegisterRectangle(153, 129, 6, 10, 4);
					Device.RegisterRectangle(202, 129, 6, 10, 5);

					Device.RegisterRectangle(159, 150, 6, 10, 8);
					Device.RegisterRectangle(169, 150, 6, 10, 9);

					Device.RegisterRectangle(162, 110, 37, 10, 10);
					Device.RegisterRectangle(153, 129, 55, 10, 11);
					Device.RegisterRectangle(159, 150, 42, 10, 12);

					b_option_registeredOnce = false;
				}

				// Option entries start at 2, so indices 0 and 1 left over from the main menu are
				// moved onto the sound row.
				if (s_menuIndex == 0 || s_menuIndex == 1)
					s_menuIndex = 2;

				drawGirlHelp(getString(421 + (s_menuIndex < 2 ? 0 : 1)));

				drawSelectList(getString(541), s_soundOn ? getString(36) : getString(37), 32, 110, 180,
						s_menuIndex == 2, false, s_menuIndex == 2);
			
				drawSelectList(getString(542), getString(SAVEING_TYPE[s_saveLoadType]), 32, 150, 180, s_menuIndex == 4,
						false, s_menuIndex == 4);
				drawSelectList(getString(543) + " ", getString(STR_EXCHANGE_RATE[s_exchangeRateType]) + " $",32, 130, 180, s_menuIndex == 3,
						false, s_menuIndex == 3);

				int softKey = GetSelectedRectangleID();
				if (s_menuIndex == 3 && (softKey == 4 || softKey == 5))
					Device.drawImageString(g, Device.getString(547), 120, 200, 1, 2, 0);
				if (s_menuIndex == 3 && haveKeyPressed(68))
					Device.drawImageString(g, Device.getString(547), 120, 200, 1, 2, 0);
				// Options use indices 2..4 in practice. Wrap-around to 5 or 1 is corrected after
				// key 17 below.
				s_menuIndex = changeSelect(1, 16, s_menuIndex, 6, true);
				
				
				// A first tap on a row selects it, and a second tap on the same row toggles or
				// advances its value.
				if( softKey == 10)
				{
					if( s_menuIndex !=2)
						s_menuIndex=2;
					else
					{
						s_menuIndex=2;
					s_soundOn = !s_soundOn;
					try {
						if (s_soundOn)
							playSound(2);
						else
							stopSound();
					} catch (Exception e) {
					}
					}
				}else
					if( softKey == 11)
					{
						if( s_menuIndex !=3)
							s_menuIndex=3;
						else
						{
						// softKey is 11 here, so the step is always +1. The rate wraps over three
						// values.
						s_exchangeRateType+= (softKey == 4 ? -1: 1);
						computeExchangeRate(changeValueLoop(s_exchangeRateType,3));
						}
					}
					else
						if( softKey == 12)				
						{
							if( s_menuIndex != 4)
								s_menuIndex = 4;
							else
							{
							// softKey is 12 here, so the step is always +1. The type wraps over
							// four values, which index SAVEING_TYPE.
							s_saveLoadType += (softKey == 8 ? -1: 1);
							 s_saveLoadType=(byte) changeValueLoop(s_saveLoadType,4);
						}}
				
				if (Device.haveKeyPressed(17)) {
					System.out.println("!!!!!!!!!!!!s_menuIndex :"+s_menuIndex);
					// Wrap correction keeps the selection inside rows 2..4.
					if( s_menuIndex == 5)
						s_menuIndex = 2;
					else 
						if( s_menuIndex == 1)
							s_menuIndex = 4;

				}
				
				if (s_menuIndex == 4) {
								s_saveLoadType = (byte) changeSelect(64, 4, s_saveLoadType, 4, true);
				} 
				else
					if (s_menuIndex == 3) {
						computeExchangeRate(changeSelect(64, 4, s_exchangeRateType, 3, true));
				} else
					if (s_menuIndex == 2 && haveKeyPressedNoSound(68)) {
						s_soundOn = !s_soundOn;
					
						try {
							if (s_soundOn)
								playSound(2);
							else
								stopSound();
						} catch (Exception e) {
						}
					} 

				// Leaving options re-arms their one-time touch setup and returns to the main menu
				// with the options entry selected.
				if (softKey == 7) {
					b_option_registeredOnce = true;
					changeMenuState(32);
					s_menuIndex = 3;
				}
				if (haveKeyPressed(4096)) {
					b_option_registeredOnce = true;
					changeMenuState(32);
					s_menuIndex = 3;
				}
				if (device_b_regOnce) {
					b_registeredOnce = false;
					device_b_regOnce = false;
				}
				break;
			}
			case 40 : {
				drawScrollAbout(getString(238), 10, 230, 50, 9, 14, 2);
				s_shouldUpdate = true;
				int softKey = GetSelectedRectangleID();
				if (softKey == 7) {
					changeMenuState(32);
				}
				if (haveKeyPressed(4096)) {
					changeMenuState(32);				
				}
				break;
			}
			case 43 : {
				try {
					spr_mainMemu.PaintModule(g, MAIN_MENU_MODULE_MAINMNEU, 0, 15, 0);
					if (s_updateDateFlag == 0) {
						g.setColor(4362913);
						g.fillRoundRect(11, 15 + 23, 218, 179, 15, 15);
						spr_menuBlank.SetCurrentPalette(5);
						spr_menuBlank.PaintFrame(g, 0, 0, 0, 0, 0, 0);
						drawBlackRect(244, 53, 1, 1);
						g.drawImage(s_president, 4, 238, Graphics.TOP | Graphics.LEFT);
						drawWelcome(true);
					}
					drawGirlHelp(getString(247));
				} catch (Exception e) {
				}

				// Loading advances one step per frame: steps 1..5 compute club abilities for slots
				// 0..4, and later steps do the setup phases. Step 9 saves and moves to state 67.
				if (s_updateDateFlag >= 1) {
					drawBlackRect(244, 53, 1, 1);
					drawLoadBackGround(160, true);
					drawImageString(g, getString(52), 120, 168, 1, 18, 2);
					drawLoadRate(65, 182, 110, s_updateDateFlag - 1, 8);
					if (s_updateDateFlag <= 5)
						getAllClubAbility(s_updateDateFlag - 1);
					switch (s_updateDateFlag++)
					{
						case 5 : {
							resortAllClubAbility();
							resortAllCountryClubAbility();
							break;
						}
						case 6 : {
							getMyCupAim();
							getAllClubLeagueAims();
							getMyChampionAim();
							freeAllAims();
							break;
						}
						case 7 : {
							// The opening budget and offer are ten times the team value returned
							// for the human team backup.
							s_moneyBudget = s_MoneyOffer = getRSTeamMoney(s_humanTeamBackUp) * 10;
							s_MoneyRemain = 0;
							s_MoneyBonus = 0;
							countBaseMangerRanks();
							countManagerRanks();
							checkSupperCup();
        					break;
        				}
        				case 8 : {
        					loadTrainingData();
        					freeTrainingData();
        					break;
        				}
        				case 9 : {
        					saveLoadCupAndLeagueTeam(true);
        					changeMenuState(67);
        					break;
        				}
        				default :
        					break;
        			}
        		}
        		// Confirm starts the loading sequence only from the welcome screen (flag 0);
        		// otherwise the back key returns to team select.
        		if (haveKeyPressed(8448) && s_updateDateFlag == 0) {
        			s_updateDateFlag = 1;
        			initClubAbility();
        		} else
    				if( haveKeyPressed(4096))
    				{
    					changeMenuState(36);
    			}
    				break;
    		}
    		default :
    			break;
    	}
    }

    /**
     * Decides whether the menu repaints this frame. A state change suppresses one update, and a
     * redraw request or any key press enables it.
     */
    private static void refreshUpdate() {
        if (!s_changeMenuState) {
            if (s_updateMenu)
		s_updateMenu = false;
	    if (s_shouldUpdate) {
                s_updateMenu = true;
		s_shouldUpdate = false;
	    }
	    if (Device.anyKeyPressed())
			s_updateMenu = true;
		} else
			s_changeMenuState = false;
	}

	/**
	 * Help text of up to two lines is drawn at a fixed row from REPORTER_POSS. Longer text scrolls
	 * and keeps redraws on. The row lookup assumes at least one line.
	 */
	public static void drawGirlHelp(String helpstr) {
		String checkedStr = checkStringDisplayRect(helpstr, 85, 223, false);
		int lines = Device.GetLines(checkedStr);
		if (lines < 3)
			Device.drawStringLines(helpstr, 85, REPORTER_POSS[lines - 1] - 10, 9, 1, 1, 0, -1, false, false, 228, false);
		else {
			Device.drawScrollText(checkedStr, 85, 235, 247, 9, 3, 0);
			s_shouldUpdate = true;
		}
	}
}
