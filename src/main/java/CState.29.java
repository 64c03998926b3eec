public final class CState extends Device {
    public static int s_curState;
    static int     s_menuIndex;
    static int     s_competitionIndex;
    static boolean s_canEnterLevel18;
    static boolean s_enterFixtuer;
    public static String  s_rightBottomStr;
    public static boolean s_shouldContinue;
    public static boolean s_needDrawConfirm;
    public static boolean s_needDrawConfirm1;
    public static int     s_confirmIndex;
    public static int sid;
    public static int[] SAVEING_TYPE;
    public static int s_isFakeMatchSecondStart;
    public static boolean b_InMatchOptions;
    public static boolean b_drawLevel19State_fistHalf_Registered;

    /**
     * Returns a rating from 1 to 6: one level is lost for every three teams with a higher salary,
     * capped at 5 levels. For example, 7 richer teams gives level 2 and rating 4.
     */
    private static int computeClubFinance(int ID, short[] teamArry) {
        int salary = getTeamSalary(ID);
        int count = 0;
        // The league counted is the searched one when a search is active (not -1), otherwise the
        // player's own league. One team fewer is counted while both my match and friend match are
        // entered.
        for (int i = 0; i < s_leagueTeamCount[(s_searchLeagueIndex == -1) ? s_myLeagueIndex
                : s_searchLeagueIndex]- (s_enterMyMatch&&s_enterFriendMatch?1:0) ; i++) {
            if (salary < getTeamSalary(teamArry[i])) count++;
        }
        int level = count / 3;
        if (level > 5) level = 5;
        return 5 - level + 1;
    }

    private static void drawLevel18State() {

        switch (s_curState) {
        case 4194304:
            // The tree view is shown once the day counter (month*8 + day) passes 40 for
            // competition 3 or 9 for competition 2. Reaching exactly that day also counts when the
            // current work has ended.
            if ((s_competitionIndex == 3 && ((s_curMonthIndex * 8 + s_dayWorkIndex) > 40
                    || (s_curMonthIndex * 8 + s_dayWorkIndex) == 40 && s_curWorkended))
                    || (s_competitionIndex == 2 && ((s_curMonthIndex * 8 + s_dayWorkIndex) == 9 && s_curWorkended || (s_curMonthIndex * 8 + s_dayWorkIndex) > 9))) {
                // Before day 33, competition 2 is still drawn as a 16-team tree at stage 2.
                if (s_competitionIndex == 2
                        && (s_curMonthIndex * 8 + s_dayWorkIndex) < 33) {
                    initNationCupFlow(4 * 4);
                    drawDeathMatchTree(true, s_clIndex, s_enterMyLeague, 2);
                } else {
                    drawDeathMatchTree(true, s_clIndex, s_enterMyLeague,
                            s_tabLevel[s_competitionIndex - 1]);
                }
            } else if (s_competitionIndex == 2
                    && (s_curMonthIndex * 8 + s_dayWorkIndex) <= 9) {
                initNationCupFlow(4 * 4);
                drawDeathMatchTree(false, s_clIndex, s_enterMyLeague, 2);
            } else {
                drawInfoTable(s_competitionIndex, true, s_enterMyLeague);
                if (s_competitionIndex == 3) {
                    s_infotableSelect = changeSelect(64,
                            4, s_infotableSelect, 8, false);
                } else {
                    if (haveKeyPressed(1)) {
                        s_selectedLeagueIndex -= 10;
                        if (s_selectedLeagueIndex <= 0) {
                            s_selectedLeagueIndex = 0;
                        }
                    } else if (haveKeyPressed(16)) {
                        // The page steps by 10 and is undone if it would reach s_clTeamNum, so the
                        // index always stays a valid team start.
                        s_selectedLeagueIndex += 10;
                        if (s_selectedLeagueIndex >= s_clTeamNum) {
                            s_selectedLeagueIndex -= 10;
                        }
                    }
                }
            }
            if (s_competitionIndex != 1 && s_competitionIndex != 2
                    && (s_competitionIndex != 3 || (s_curMonthIndex * 8 + s_dayWorkIndex) <= 40)) {
                drawGirlHelp(getString(428));
            }
            break;
        case 4194305:
            s_showBestShooter = 1;
            drawBestShooter((s_enterMyLeague && s_canEnterLevel18)
                            || (!s_enterMyLeague),
                    s_enterMyLeague);
            break;
        case 4194306:
            s_showBestShooter = 2;
            drawBestShooter((s_enterMyLeague && s_canEnterLevel18)
                            || (!s_enterMyLeague),
                    s_enterMyLeague);
            break;
        case 4194307:
            s_showBestShooter = 3;
            drawBestShooter((s_enterMyLeague && s_canEnterLevel18)
                            || (!s_enterMyLeague),
                    s_enterMyLeague);
            break;
        case 4194308:
            s_updateMenu = true;
            drawBackGround(1, false);
            if (!s_enterFixtuer) {
                DrawSchedule(s_competitionIndex);
            } else {
                DrawSchedule(s_dayWorkType);
            }
            // Leaving the schedule reloads the teams that apply to the current competition and
            // drops the per-cycle win arrays, so they are rebuilt on the next visit.
            if (haveKeyPressedNoSound(4096)) {
                if (!s_enterFixtuer) {
                    switch (s_competitionIndex) {
                    case 1:
                        setGetLeagueTeam(s_clIndex, s_myLeagueIndex, false);
                        break;
                    case 2:
                        setGetCupTeam(s_clIndex, s_myLeagueIndex >> 1, false);
                        break;
                    case 3:
                        setGetCupTeam(s_clIndex, 5, false);
                        break;
                    }
                } else {
                    setGetLeagueTeam(s_clIndex, s_myLeagueIndex, false);
                    getCurHumId(s_clTeamNum, s_clIndex);
                }
                if (s_teamWinInFirstCycle_b != null) {
                    s_teamWinInFirstCycle_b = null;
                    s_teamWinInSecondCycle_b = null;
                    s_teamWinInThirdCycle_b = null;
                }
            }
            break;
        case 4194309:
            s_updateMenu = true;
            drawBackGround$537f5423(1, true, 1, true, false, false);
            drawImageString(g, getString(149), 120, 60, 0, 18, 1);
            int stringID;
            // Competition 1 shows string 50, competition 3 shows 49, and any other shows 51.
            if (s_competitionIndex == 1) {
                stringID = 1;
            } else if (s_competitionIndex == 3) {
                stringID = 0;
            } else {
                stringID = 2;
            }

            drawStringLines(getString(49 + stringID), 7
                            + (s_isLeagueBegin ? 18 : 5),
                    74, CHAR_H[1] + 2, 1, 1, 2, -1, false, true, 228, false);
            break;
        default:
            break;
        }
        // Only the three best-shooter states scroll the list one entry at a time.
        if (s_curState == 4194305
                || s_curState == 4194306
                || s_curState == 4194307) {
            if (haveKeyPressed(1)) {
                s_selectedLeagueIndex = (s_selectedLeagueIndex <= 0) ? 0
                        : s_selectedLeagueIndex - 1;
            } else if (haveKeyPressed(16)) {
                // Scrolling stops four entries before the end of the shown list, so the last page
                // still holds four players.
                s_selectedLeagueIndex = (s_selectedLeagueIndex >= s_bestPlayerCount[s_showBestShooter - 1] - 4) ? s_bestPlayerCount[s_showBestShooter - 1] - 4 : s_selectedLeagueIndex + 1;
            }
        }

        // From the fixture view, 4096 returns to menu state 2051; every other state here resets
        // the shooter page and selection and goes to 2055.
        if (haveKeyPressed(4096)) {
            if (s_enterFixtuer && s_curState == 4194308) {
                changeMenuState(2051);
                return;
            }
            s_showBestShooter = 1;
            s_selectedIndex = 0;
            changeMenuState(2055);
        }
    }

    private static void drawLevel19State() {

        switch (s_curState) {
        case 8388608:
            int iInfoLen = 0;
            int menuIndex = 0;
            int menuY = 0;
            drawMatchInterface(4);
            drawFlagInMatch(CTeam.s_homeTeamID, 75, 40, 0);
            drawFlagInMatch(CTeam.s_awayTeamID, 145, 40, 0);
            drawImageString(g, s_matchTeamShortName[(s_isHumanInHome)?0:1],
                    120 - 51, 44, 1, 4, 1);
            drawImageString(g, s_matchTeamShortName[(s_isHumanInHome)?1:0],
                    120 + 51, 44, 1, 1, 1);

            drawImageString(g,  CTeam.s_teams[(s_isHumanInHome)?0:1].m_goals + "  :  "
                    + CTeam.s_teams[(s_isHumanInHome)?1:0].m_goals,  120, 44, 0, 2, 1);

            if (s_needDrawConfirm) {
                // The touch rectangles are registered only once per confirm screen: four option
                // rows 20 pixels apart from y 123, plus the button with id 5. The flag is cleared
                // when 256 is pressed so they are registered again next time.
                if (!b_drawLevel19State_fistHalf_Registered) {
                    char cthX = 35;
                    char cthY = 123;
                    for (int i = 0; i < 4; i++) {
                        RegisterRectangle(cthX, cthY + 20 * i, 168, 10, i);
                    }
                    RegisterRectangle(100, 203, 41, 20, 5);
                    b_drawLevel19State_fistHalf_Registered = true;
                }
                int rectangleId = GetSelectedRectangleID();
                if (rectangleId > -1) {
                    if (rectangleId < 4) {
                        // Touching a row for the first time only selects it; touching the already
                        // selected row acts as a 256 press and confirms it.
                        if (rectangleId != s_selectedIndex) {
                            s_selectedIndex = rectangleId;
                        } else {
                            keyPressed = 256;
                        }
                    }
                    if (rectangleId == 5) {
                        keyPressed = 256;
                    }
                }
                if (haveKeyPressed(256)) b_drawLevel19State_fistHalf_Registered=false;
                spr_menuBlank.SetCurrentPalette(0);
                spr_menuBlank.PaintModule(g, 10, 100, 203, 0);
                drawImageString(g, getString(300), 120, 208, 1, 2, ((s_ctrMenu % 9 >= 5) ? 1 : 3));
                drawStringLines(
                        getString(808),
                        120,
                        80,
                        7,                        1,
                        2, 2, -1);
                drawImageString(g, getString(809), 35,
                        123, 1, 1, ((s_selectedIndex == 0) ? 1 : 2));
                drawImageString(g, getString(810), 35,
                        143, 1, 1, ((s_selectedIndex == 1) ? 1 : 2));
                drawImageString(g, getString(811), 35,
                        163, 1, 1, ((s_selectedIndex == 2) ? 1 : 2));
                drawImageString(g, getString(812), 35,
                        183, 1, 1, ((s_selectedIndex == 3) ? 1 : 2));
                s_selectedIndex = changeSelect(1, 16,
                        s_selectedIndex, 4, true);
                // Confirming clears the confirm screen and passes the chosen option, 0 to 3, to
                // computeHalfMatchInstruct.
                if (haveKeyPressed(8448)) {
                    ReadyForNextRegistration();
                    s_needDrawConfirm = false;
                    computeHalfMatchInstruct(s_selectedIndex);
                }
                return;
            }
            drawSelectMenu(813, 10, 6, 0);
            checkMenuItemClicked();
            if (s_needDrawConfirm1) {
                drawConfirmRect(getString(341), spr_backGround._crt_pal, -20, -1, 2, false);
                if (haveKeyPressed(256)) {
                    ReadyForNextRegistration();
                    s_scrollY = 0;
                    s_isScorllBegin = true;
                    // Index 0 leaves the match for menu state 32 with game status 5; any other
                    // index just closes the dialog. Item 9 always opens it with index 1.
                    if (s_confirmIndex == 0) {
                        changeMenuState(32);
                        s_shouldContinue=false;
                        gameStatus = 5;
                        return;
                    } else {
                        s_needDrawConfirm1 = false;
                    }
                }
                return;
            }

            // menu item 6 is skipped while moving through the list
            if (haveKeyPressed(1)) {
                // Adding 10 before the modulo keeps the index non-negative when moving up from 0,
                // wrapping to 9; landing on 6 steps on to 5.
                s_menuIndex = (s_menuIndex + 10 - 1) % 10;
                if (s_menuIndex==6) s_menuIndex--;
                System.out.println("haveKeyPressed(GK_UP)***************************" + s_menuIndex);
            } else if (haveKeyPressed(16)) {
                // The skip of 6 is checked before the modulo, so moving down from 9 gives 10 and
                // wraps to 0, and 5 jumps straight to 7.
                s_menuIndex = s_menuIndex + 1;
                if(s_menuIndex==6) s_menuIndex++;
                s_menuIndex = s_menuIndex % 10;
                System.out.println("haveKeyPressed(GK_DOWN)***************************" + s_menuIndex);
            } else if (haveKeyPressed(8448)) {
                ReadyForNextRegistration();
                System.out.println("haveKeyPressed(GK_SELECT) **********" + s_menuIndex);
                switch (s_menuIndex) {
                case 0:
                    setGameStatus(4);
                    s_isFakeMatchSecondStart=-1;
                    s_isPause=false;
                    break;
                case 1:
                    changeMenuState(8388615);
                    break;
                case 2:
                    changeMenuState(8388611);
                    break;
                case 3:
                    changeMenuState(8388616);
                    break;
                case 4:
                    changeMenuState(8388609);
                    break;
                case 5:
                    changeMenuState(8388610);
                    break;
                case 7:
                    changeMenuState(8388618);
                    break;
                case 8:
                    changeMenuState(8388612);
                    break;
                case 9:
                    s_needDrawConfirm1 = true;
                    s_confirmIndex = 1;
                    break;
                default:
                    break;
                }
            } else if (haveKeyPressed(4096)) {
                ReadyForNextRegistration();
                setGameStatus(4);
                s_isPause=false;
            }
            break;
        case 8388609:
            if (drawTeamTactic(0))
                changeMenuState(8388608);
            break;
        case 8388610:
            if (drawPlayerTactic(0))
                changeMenuState(8388608);
            break;
        case 8388611:
            if (drawFormation(0))
                changeMenuState(8388608);
            break;
        case 8388612:
            {
                s_updateMenu = true;
                drawBackGround(7,true);
                drawSelectList(getString(541),
                        (s_soundOn ? getString(36)
                                : getString(37)), 32, 90, 180,
                        (s_menuIndex == 0), false, s_menuIndex == 0);
                drawSelectList(getString(542),
                        getString(SAVEING_TYPE[s_saveLoadType]), 32, 130,
                        180, (s_menuIndex == 1), false, s_menuIndex == 1);
                // The options screen registers its touch rectangles only once: ids 200 and 201 for
                // the labels, 202 and 203 for the values, and 204 to 207 for the left and right
                // arrows beside each value. The flag is cleared on leaving the screen.
                if (!b_InMatchOptions) {
                    RegisterRectangle(32, 90, getImageStringLen(
                            getString(541),1), 9, 200);
                    RegisterRectangle(32, 130, getImageStringLen(
                            getString(542),1), 9, 201);

                    RegisterRectangle(180
                                    - (getImageStringLen(s_soundOn ? getString(36):getString(37),1)>>1),
                            90, getImageStringLen(s_soundOn ? getString(36):getString(37),1), 9, 202);
                    RegisterRectangle(180
                                    - (getImageStringLen(getString(SAVEING_TYPE[s_saveLoadType]),1)>>1),
                            130, getImageStringLen(getString(SAVEING_TYPE[s_saveLoadType]),1), 9, 203);
                    RegisterRectangle(180
                            - (getImageStringLen(s_soundOn ? getString(36):getString(37),1)>>1)-6, 90,
                             6, 9, 204);
                    RegisterRectangle(180+
                                    (getImageStringLen(s_soundOn ? getString(36):getString(37),1)>>1), 90,
                             6, 9, 206);
                    RegisterRectangle(180
                                    - (getImageStringLen(getString(SAVEING_TYPE[s_saveLoadType]),1)>>1)-6,
                            130, 6, 9, 205);
                    RegisterRectangle(180+
                                    (getImageStringLen(getString(SAVEING_TYPE[s_saveLoadType]),1)>>1),
                            130, 6, 9, 207);
                    b_InMatchOptions = true;
                }
                if (b_InMatchOptions) {
                    sid = GetSelectedRectangleID();
                    if (sid>-1){
                        // Even ids map to row 0 (sound) and odd ids to row 1 (save type), e.g. 205
                        // gives (205-200)%2 = 1.
                        s_menuIndex = (sid - 200) % 2;
                        // Left arrows act as key 64 and right arrows or the values as key 4, so
                        // touch reuses the key handling below.
                        if ((sid == 204 || sid == 205)) keyPressed = 64;
                        if ((sid == 206 || sid == 207 || sid == 202 || sid == 203)) keyPressed = 4;
                        }
                }
                {
                    // 68 covers both keys 64 and 4, so either direction toggles sound on row 0.
                    if (haveKeyPressedNoSound(68)&&(s_menuIndex == 0)) {
                        s_soundOn = (!s_soundOn);
                        if(s_soundOn) playSound(2);
                        else stopSound();
                    }
                }
                if (s_menuIndex == 3)
                    computeExchangeRate(changeSelect(64,
                            4, s_exchangeRateType, 3, true));
                if (s_menuIndex == 1) {
                    s_saveLoadType = (byte) changeSelect(64,
                            4, s_saveLoadType, 4, true);
                }
                // Only rows 0 and 1 are reachable here, so the s_menuIndex == 3 branch above never
                // runs from this list.
                s_menuIndex = (byte) changeSelect(1, 16,
                        s_menuIndex, 2, true);
                if (haveKeyPressed(4096)) {
                    b_InMatchOptions = false;
                    ReadyForNextRegistration();
                    changeMenuState(8388608);
                    return;
                }
            }
            break;
        case 8388613:
            if (haveKeyPressed(4096)) {
                ReadyForNextRegistration();
                changeMenuState(8388608);
            }
            break;
        case 8388615:
            if (drawPlayerList(0))
                changeMenuState(8388608);
            break;
        case 8388616:
            if (drawEditFormation())
                changeMenuState(8388608);
            break;
        case 8388617:
            s_rightBottomStr = getString(823);
            if (s_isRelayFirstFrame) {
                s_ifUpdateBg = true;
                s_isRelayFirstFrame = false;
            }
            replay();
            if (haveKeyPressed(256)) {
                s_autoReplay = !s_autoReplay;
            }
            // The replay keeps running until 4096 is pressed, or until 256 is pressed while the
            // current index has reached the end index; 256 elsewhere only toggles auto replay
            // above.
            if (!haveKeyPressed(4096) && (s_currIndexOfReReplay != s_endIndexOfReReplay || !haveKeyPressed(256))) {
                int indexX, indexY;
                g.setColor(0x000000);
                indexY = 238 - CHAR_H[1];
                g.fillRect(0, 18, 240, 24);
                g.fillRect(0, 222, 240, 16);
                if (s_ctrMenu % 10 < 5) {
                    drawImageString(g, getString(153), 5, 18 + 12,
                            0, 17, 1);
                }
                for (int i = 0; i < 2; i++) {
                    indexX = 0;
                    // Holding 64 or 4 highlights the matching arrow (i == 0 for 64, i == 1 for 4)
                    // and switches auto replay off for as long as it is pressed.
                    if (((haveKeyPressed(64) || haveKeyHold(64)) && i == 0)
                            || ((haveKeyPressed(4) || haveKeyHold(4)) && i == 1)) {
                        indexX = 1;
                        s_autoReplay = false;
                    } else {
                        g.setColor(0xFFFFFF);
                    }
                    drawImageString(g, i == 0 ? "4" : "6", (i == 0 ? 73 : 145)
                            + dev_offset, 238, 1, 9, 0);
                    g.setClip(0,0,240,238);
                    spr_matchView.PaintModule(g, indexX != 0 ? 6 : 7, (i == 0 ? 87 : 133)
                            + dev_offset, indexY,
                            (i == 1) ? 0 : 1);
                }
                g.setColor(0xFFFFFF);
                g.drawRect(94 + dev_offset, indexY + 1,
                        36, 5);
                g.setColor(228, 140, 6);
                int gapTs = s_currIndexOfReReplay - s_startIndexOfReReplay;
                int gapTe = s_endIndexOfReReplay - s_startIndexOfReReplay;
                // the replay buffer is circular, so a negative gap wraps around
                if (gapTs < 0) {
                    // Both gaps are measured from the replay start; 0x21FC is added when the
                    // current index has wrapped past the buffer end, so the progress bar keeps
                    // growing instead of going negative.
                    gapTs = s_currIndexOfReReplay + 0x21FC - s_startIndexOfReReplay;
                }
                // gapTe uses <= rather than <, so an end index equal to the start counts as a full
                // lap of 0x21FC; this also keeps the divisor below non-zero.
                if (gapTe <= 0) {
                    gapTe = s_endIndexOfReReplay + 0x21FC - s_startIndexOfReReplay;
                }
                // The bar fill is 35 pixels scaled by played/total, e.g. gapTs 100 of gapTe 400
                // gives 35*100/400 = 8 pixels inside the 36-wide outline.
                g.fillRect(95 + dev_offset, indexY + 2, (35 * gapTs) / gapTe, 4);

                g.setColor(0xFF0000);
                // At the end of the replay a square is drawn; otherwise a blinking pause sign (two
                // bars) or play triangle shows the auto replay state.
                if (s_currIndexOfReReplay == s_endIndexOfReReplay) {
                    g.fillRect(160 + dev_offset, indexY + 1, 4 * 2, 4 * 2);
                } else {
                    if (s_ctrMenu % 10 < 5) {
                        if (s_autoReplay) {
                            g.fillRect(160 + dev_offset, indexY + 1, 2 * 2, 4 * 2);
                            g.fillRect(166 + dev_offset,
                                    indexY + 1, 2 * 2, 4 * 2);
                        } else {
                            g.fillTriangle(161
                                    + dev_offset, indexY, 169 + dev_offset, indexY + 4,
                                    161 + dev_offset,
                                    indexY + 4 + 4);
                        }
                    }
                }
                drawImageString(g, "5", 175 + dev_offset, 238, 1, 9, 0);
            } else {
                ReadyForNextRegistration();
                s_autoReplay = true;
                s_ifUpdateBg = true;
                s_needReplay = false;
                CTeam.s_replayFinish = true;
                setGameStatus(4);
            }
            drawMatchInterface(2);

            break;
        case 8388618:
            if (drawPlayerList(1))
                changeMenuState(8388608);
            break;
        default:
            break;
        }
    }

}
