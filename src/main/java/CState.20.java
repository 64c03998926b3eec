import java.util.Vector;

public final class CState extends Device {

    public static int s_curState;
    static int s_preState;
    static int s_menuIndex;
    public static String s_leftBottomStr;
    public static String s_rightBottomStr;


    public static final int[] RECTS_COLORS;

    public static boolean s_isSkipToMatch;
    public static boolean s_needDrawConfirm;
    public static boolean s_needDrawConfirm1;
    public static int s_confirmIndex;
    public static int sid;
    public static long s_playerScrollTick;
    public static int s_menuViewMode;

    public static byte[] TOWARDS_ARROW_OFFSET;
    public static int s_confirmScorllY;
    public static boolean s_isConfirmScorllBegin;
    public static int s_confirmScrollTickCount;
    public static boolean s_havaConfirm;
    public static boolean s_firstDrawConfirm;
    public static boolean once;
    static Vector temprectVector;
    public static int oldSid;
    public static int s_selectFreeSearchPlayerIndex;
    static int[] s_playerListIndex;
    static int s_playerListCount;
    static int s_playerListBeginIndex;
    static int s_selectPlayerIndex;

    /**
     * Draws up to count rows of the player list, 13 px apart from y 62. team -1 lists
     * s_playerListIndex entries; 0 or 1 lists a squad through s_preSubs. For example, row i = 2 is
     * drawn at y 62 + 26 = 88.
     */
    private static void drawPLayerNameInPlayerList(int team, int count, boolean drawStatus) {
        for (int i = 0; i < count; i++) {
            int index = 0;
            index = (team == -1) ? i + s_beginIndex : s_preSubs[team][i + s_beginIndex];
            String name = (team == -1) ? getPlayerName(s_playerListIndex[index]) : playerName[team][index];
            // Greys out starters (slots below 11) that are on court, and bench slots 11..17 that
            // have already played.
            if (team > -1 && (((i + s_beginIndex) < 11 && CTeam.s_teams[team].m_players[i + s_beginIndex].m_court == 1) || ((i + s_beginIndex) < 18 && (i + s_beginIndex) > 10 && CTeam.s_teams[team].m_players[i + s_beginIndex].m_haveEverOnCourt))) {
                g.setColor(0x66777777);
                g.fillRect(11, 62 + i * 13, 87, 13);
            }

            if (s_menuSelectPlayerID == s_beginIndex + i) {
                g.setColor(0x515151);
                g.fillRect(11, 62 + i * 13, 87, 13);
            }

            if (team == -1) {
                int tempIndex = i + s_beginIndex;
                // Shows slot numbers cycling 1..11. tempIndex 10 gives 11, and tempIndex 11 gives
                // 1 again.
                drawImageString(g, ((tempIndex + 1) % 11 == 0 ? 11 : (tempIndex + 1) % 11) + "", 11, 64 + i * 13, 1, 1, s_selectedIndex == s_beginIndex + i ? 1 : 2);
            } else {
                boolean isFirst = false;
                // While paused or when gameStatus is 4, the row maps through s_firstSubs to the
                // first-choice lineup.
                if (!s_isPause && gameStatus != 4) {
                    isFirst = false;
                } else {
                    isFirst = true;
                }
                int firstSub = isFirst ? s_firstSubs[team][s_preSubs[team][i + s_beginIndex]] : s_preSubs[team][i + s_beginIndex];
                int tempFirstSub = (team == -1 ? (i + s_beginIndex) : firstSub);
                int playerId = (team == -1 ? s_playerListIndex[tempFirstSub] : getPlayerID(team == 0 ? (int) s_humanTeamBackUp : s_tempTeamId, tempFirstSub));//当前是队员索引
                // Each team takes 540 bytes and each player 18. For team 1, slot 2, that gives 540
                // + 36 = 576.
                int playerStatusIndex = (team * 540) + (s_preSubs[team][i + s_beginIndex]) * 9 * 2;
                int playerInfoIndex = playerId * 31;
                int playerIndex = playerId * 24;

                int n;
                boolean isInRest = false;
                if (drawStatus) {
                    if (team == 0) {
                        // find the player's slot in the team data, then read its rest flag for the current work type
                        int temp = 0;
                        for (n = 0; n < 30; n++) {
                            temp = 114 + 16 * n;
                            int tempPlayerId = (s_myTeamData[temp] & 0xff) << 8;
                            tempPlayerId += (s_myTeamData[temp + 1] & 0xff);
                            if (tempPlayerId == playerId) {
                                break;
                            }
                        }
                        // Bit 0x80 of byte 12 + dayWorkType - 1 marks rest, and it is only
                        // honoured for work types 1..3.
                        if (((s_myTeamData[temp + 12 + s_dayWorkType - 1]) & 0x80) != 0 && s_dayWorkType < 4 && s_dayWorkType > 0) {
                            isInRest = true;
                        }
                    }
                }
                int P_sealedStatus = -1;
                if (drawStatus) {
                    P_sealedStatus = (team == -1) ? ((s_rsPlayerInfo[playerInfoIndex + 13] & 0xf0) >> 4) : (s_playerData[playerStatusIndex + 4]);
                }
                // A sealed status above 4 replaces the role label with a 12x12 icon cut from
                // img_menuStatus.
                if (drawStatus && P_sealedStatus > 4) {
                    g.setClip(11, 64 + i * 13 - 2, 12, 12);
                    g.setColor(0);
                    g.fillRect(11, 64 + i * 13 - 2, 12, 12);
                    g.drawImage(img_menuStatus, 11, 64 + i * 13 - 2 - 60, 20);
                } else if (isInRest) {
                    spr_MenuView.PaintModule(g, 10, 13, 64 + i * 13, 0);
                } else if (i + s_beginIndex == 0) {
                    drawImageString(g, getString(646), 11, 64 + i * 13, 1, 1, s_selectedIndex == s_beginIndex + i ? 1 : 2);
                } else if (i + s_beginIndex < CTeam.s_teams[team].m_defencerNum + 1) {
                    drawImageString(g, getString(647), 11, 64 + i * 13, 1, 1, s_selectedIndex == s_beginIndex + i ? 1 : 2);
                } else if (i + s_beginIndex < CTeam.s_teams[team].m_defencerNum + CTeam.s_teams[team].m_MidfielderNum + 1) {
                    drawImageString(g, getString(648), 11, 64 + i * 13, 1, 1, s_selectedIndex == s_beginIndex + i ? 1 : 2);
                } else if (i + s_beginIndex < CTeam.s_teams[team].m_defencerNum + CTeam.s_teams[team].m_MidfielderNum + CTeam.s_teams[team].m_AttackerNum + 1) {
                    drawImageString(g, getString(649), 11, 64 + i * 13, 1, 1, s_selectedIndex == s_beginIndex + i ? 1 : 2);
                } else if (i + s_beginIndex >= 18) {
                    // Slots from 18 on show a position from the low 3 bits. A value of 0 gives
                    // string 15; otherwise the lowest set bit gives 16, 17 or 18. The loop stops
                    // once a label is found.
                    int position = (team == -1 ? (s_dbPlayerBuf[playerIndex + 10]) : (s_playerData[playerStatusIndex + 7])) & 0x07;
                    String positionStr = "";
                    for (int temp = 0; temp < 4; temp++) {
                        if ((position == 0 && temp == 0)) {
                            positionStr += getString(15);
                        } else if ((position & (1 << (temp - 1))) != 0) {
                            positionStr += getString(15 + temp);
                        }
                        if (positionStr != "") {
                            break;
                        }
                    }
                    drawImageString(g, positionStr, 11, 64 + i * 13, 1, 1, s_selectedIndex == s_beginIndex + i ? 1 : 2);
                } else {
                    drawImageString(g, getString(645), 11, 64 + i * 13, 1, 1, s_selectedIndex == s_beginIndex + i ? 1 : 2);
                }
            }

            // Names longer than 9 characters are cut on rows that are not selected. The selected
            // row scrolls its full name once more than 5 ticks have passed since the last key 17.
            if (name != null && name.length() > 9 && s_selectedIndex != s_beginIndex + i) {
                name = name.substring(0, 9);
            }
            if (name.length() > 9 && s_tickSysCounter - s_playerScrollTick > 5) {
                Device.drawScrollBar(name, 32, 64 + i * 13, 65, 8, 1, false, 2);
            } else {
                if (name.length() > 9) {
                    name = name.substring(0, 9);
                }
                drawImageString(g, name, 32, 64 + i * 13, 1, 1, s_selectedIndex == s_beginIndex + i ? 1 : 2);
            }
        }

        // Key 17 restarts the name scroll at x 32 and resets the delay before scrolling begins.
        if (haveKeyPressed(17)) {
            s_menuSclBarLeft1 = 32;
            s_playerScrollTick = s_tickSysCounter;
        }
    }

    /**
     * Selected buttons use module offset + 28 and others + 22. Buttons 3..5 are drawn flipped.
     */
    private static void drawTowardsArrow(int CURR_BTN_ID, int sy, int sx, int STYLE_TYPE) {
        spr_MenuView.PaintModule(g, TOWARDS_ARROW_OFFSET[CURR_BTN_ID] + (STYLE_TYPE == CURR_BTN_ID ? 28 : 22), sy, sx, (CURR_BTN_ID > 2 && (CURR_BTN_ID < 6)) ? 1 : 0);
    }

    public static void drawSmallYellowArrow(int centerX, int sy, int width) {
        // The two arrows move 1 px inward when ctrGame % 5 is 3 or 4, which makes them pulse.
        spr_MenuView.PaintModule(g, 5, centerX - width / 2 + ((ctrGame % 5 > 2) ? 1 : 0), sy, 0);

        spr_MenuView.PaintModule(g, 4, centerX + width / 2 - ((ctrGame % 5 > 2) ? 1 : 0), sy, 0);
    }

    /**
     * Draws the modal confirm box and feeds touch input into the key state. With menustyle 2 it
     * offers two buttons whose choice is kept in s_confirmIndex; any other style offers a single
     * button. The once flag makes touch registration happen only on the first frame the box is
     * shown.
     */
    public static void drawConfirmRect(String message, int palette, int scrollY, int color, int menustyle, boolean overRect) {
        s_leftBottomStr = "";
        s_rightBottomStr = "";
        if (menustyle == 2) {
            if (once) {
                // Keeps the caller's touch rectangles so they can be put back into rectVector when
                // the box closes on key 256.
                temprectVector = rectVector;
                ClearRegisteredTouchScreenRectangles();
                RegisterRectangle(49, 174 + scrollY - 10, 50, 40, 6000);
                RegisterRectangle(141, 174 + scrollY - 10, 50, 40, 6001);
                once = false;
                oldSid = -1;
            }
            // Reads the hit rectangle without consuming it, so the ID is only cleared below when
            // it belongs to this box.
            sid = GetSelectedWithoutClear();
            if (haveKeyPressed(256)) {
                once = true;
                rectVector = temprectVector;

            }
            // The first tap on a button acts like key 64 or key 4 and moves the selection to it. A
            // second tap on the same button turns into key 256, which confirms the choice and
            // re-arms once.
            if (sid == 6000 || sid == 6001) {
                sid = GetSelectedRectangleID();
                if (sid == 6000) {
                    keyPressed = 64;
                }
                if (sid == 6001) {
                    keyPressed = 4;
                }
                System.out.println("sid ==>" + sid);
                System.out.println("oldSid ==>" + oldSid);
                if (oldSid == sid) {
                    keyPressed = 256;
                    registerArrow = false;
                    drawArrow = false;
                    drawArrowV = false;
                    drawArrowH = false;
                    once = true;
                } else {
                    // Remembers the tapped button so the next tap can be checked against it.
                    // oldSid is reset to -1 on each fresh open, so the first tap never confirms on
                    // its own.
                    oldSid = sid;
                }
            }
            System.out.println("CONFIRM_RECT_BOTTOM_STRING1_X  ==>74");
            System.out.println("CONFIRM_RECT_BOTTOM_STRING1_Y+yOffset ==>174" + scrollY);

        }
        if (menustyle == 1) {
            if (once) {

                temprectVector = rectVector;
                // Rectangles registered while b_drawSelectCardRegistered is set stay active
                // alongside the OK button.
                if (!b_drawSelectCardRegistered) {
                    ClearRegisteredTouchScreenRectangles();
                }
                RegisterRectangle(95, 174 + scrollY - 10, 50, 40, 7000);
                once = false;
            }
            sid = GetSelectedWithoutClear();
            System.out.println("sid==>" + sid);
            // With a single button there is nothing to select, so one tap confirms straight away
            // as key 256.
            if (sid == 7000) {
                GetSelectedRectangleID();
                keyPressed = 256;
                registerArrow = false;
                drawArrow = false;
                drawArrowV = false;
                drawArrowH = false;
            }

            if (haveKeyPressed(256)) {

                once = true;
                rectVector = temprectVector;
            }
            System.out.println("SCREEN_WIDTH_D2==>120");
            System.out.println("CONFIRM_RECT_BOTTOM_STRING1_Y+yOffset ==>174" + scrollY);
        }

        g.setClip(0, 0, 240, 298);
        spr_menuBlank.SetCurrentPalette(palette);
        spr_menuBlank.PaintFrame(g, 11, 24, 77 + scrollY + 6, 0, 0, 0);
        int tempColor = RECTS_COLORS[palette];
        g.setColor(tempColor);
        g.fillRect(26, 106 + scrollY, 187, 89);
        if (menustyle == 2) {
            spr_menuBlank.PaintModule(g, 10, 54, 169 + scrollY, 0);
            spr_menuBlank.PaintModule(g, 10, 145, 169 + scrollY, 0);
            int temp = 0;
            drawImageString(g, getString(546), 74, 174 + scrollY - temp, 1, 2, s_confirmIndex == 0 ? 1 : 2);
            drawImageString(g, getString(545), 72 + 94, 174 + scrollY - temp, 1, 2, s_confirmIndex == 1 ? 1 : 2);
        } else {
            spr_menuBlank.PaintModule(g, 10, 100, 169 + scrollY, 0);
            drawImageString(g, getString(300), 120, 174 + scrollY, 1, 2, s_ctrMenu % 9 >= 5 ? 1 : 3);
        }

        int rectW = checkStringDisplayRect(message, 40, 200, false);
        int lines = GetLines(rectW);
        if (lines == 1) {
            drawImageString(g, message, 120, 119 + scrollY, 1, 2, 2);
        } else {
            // swap in the confirm box's own scroll state while drawing its text
            boolean tempScrollBegin = s_isScorllBegin;
            int tempScrollY = s_scrollY;
            int tempScrollTickCount = s_scrollTickCount;
            // On the first frame the text scroll starts from the box's own offset instead of a
            // stale one.
            if (s_firstDrawConfirm) {
                s_confirmScorllY = scrollY;
                s_isConfirmScorllBegin = true;
            }
            s_isScorllBegin = s_isConfirmScorllBegin;
            s_scrollY = s_confirmScorllY;
            s_scrollTickCount = s_confirmScrollTickCount;
            drawScrollText(message, 40, 200, 114 + scrollY, 9, 4, 2);
            s_confirmScorllY = s_scrollY;
            s_scrollY = tempScrollY;
            s_isConfirmScorllBegin = s_isScorllBegin;
            s_isScorllBegin = tempScrollBegin;
            s_confirmScrollTickCount = s_scrollTickCount;
            s_scrollTickCount = tempScrollTickCount;
        }
        // The selection is updated after drawing, so the highlight follows the key one frame
        // later. With two options and no wrap-around, it stays within 0..1.
        if (menustyle == 2) {
            s_confirmIndex = changeSelectNoCircle(64, 4, s_confirmIndex, 2, false);
        }
        s_havaConfirm = true;
    }

    public static void drawConfirmRect(String message, int color, int menustyle, boolean overRect) {
        drawConfirmRect(message, spr_backGround._crt_pal, 0, color, menustyle, overRect);
    }


    /**
     * In states 72 and 68 no confirm box is shown. Key 512 opens the box, which then stays open
     * and blocks other handling until a confirm key arrives.
     */
    private static boolean dealWithConfirm() {
        if (s_curState == 72 || s_curState == 68)
            return false;
        if (haveKeyPressed(512)) {
            s_needDrawConfirm1 = true;
        }
        if (s_needDrawConfirm1) {

            String tempStr = getString(650) + " ";
            if (s_curState == 1048594 || s_curState == 1048587) {
                tempStr += getString(651);
            } else {
                tempStr += getString(652);
            }

            drawConfirmRect(tempStr, -1, 2, true);
            // Mask 8448 covers keys 256 and 8192. Any confirm closes the box, but only choice 0
            // changes data.
            if (haveKeyPressed(8448)) {
                switch (s_confirmIndex) {
                    case 0:
                        s_selectPlayerIndex = s_playerListIndex[s_selectedIndex];

                        if (s_curState == 1048594) {
                            int update = getPlayerAtt(s_selectPlayerIndex, 0);
                            // Clears bit 0x80 of attribute 0 or 1, then reloads the same state so
                            // the list reflects the change. The other states set bit 0x80 of
                            // attribute 0 instead.
                            setPlayerAtt(s_selectPlayerIndex, 0, update & 0x7f);
                            changeMenuState(1048594);
                        } else if (s_curState == 1048587) {
                            int update = getPlayerAtt(s_selectPlayerIndex, 1);
                            setPlayerAtt(s_selectPlayerIndex, 1, update & 0x7f);
                            changeMenuState(1048587);
                        } else {
                            int update = getPlayerAtt(s_selectPlayerIndex, 0);
                            setPlayerAtt(s_selectPlayerIndex, 0, (update & 0x7f) | 0x80);
                        }
                        break;
                }
                s_needDrawConfirm1 = false;
            }
            return true;
        }
        return false;
    }

    /**
     * Choice 0 resets the list and menu positions, rebuilds the youth players for each team and
     * jumps to the first day.
     */
    private static boolean youthPlayerSearchConfirm() {
        if (s_needDrawConfirm) {

            String tempStr = getString(653);

            drawConfirmRect(tempStr, -1, 2, true);
            if (CState.haveKeyPressed(8448)) {
                switch (CState.s_confirmIndex) {
                    case 0:
                        s_selectedIndex = 0;
                        s_playerListBeginIndex = 0;
                        s_menuIndex = 0;
                        s_isSkipToMatch = false;
                        s_beginIndex = 0;

                        getYouthPlayerEachTeam();

                        goTheFirstday();
                        break;
                }
                s_confirmIndex = 0;
                s_needDrawConfirm = false;
                s_updateMenu = true;
            }
            return true;
        }
        return false;
    }

    private static boolean youthPlayerContractConfirm() {
        if (s_needDrawConfirm) {

            String tempStr = getString(654);

            drawConfirmRect(tempStr, -1, 2, true);
            if (CState.haveKeyPressed(8448)) {
                switch (CState.s_confirmIndex) {
                    case 0:
                        int index = 0;
                        int gProDetiveSalary = getPlayerSalary(s_selectPlayerIndex);
                        transferPlayer(s_selectPlayerIndex, 255, s_humanTeamBackUp, 1, 0, (gProDetiveSalary), 1);
                        // Removes the signed player by shifting the rest of the list left one
                        // place. For count 5 and index 1, it copies 3 entries from 2..4 down to
                        // 1..3.
                        System.arraycopy(s_playerListIndex, s_selectFreeSearchPlayerIndex + 1, s_playerListIndex, s_selectFreeSearchPlayerIndex,
                                s_playerListCount - s_selectFreeSearchPlayerIndex - 1);
                        --s_playerListCount;

                        s_selectedIndex = 0;
                        s_playerListBeginIndex = 0;
                        if (s_menuIndex > 0) {
                            s_menuIndex--;
                        }
                        s_beginIndex = 0;

                        s_menuViewMode = 0;

                        // Sets s_selectedIndex to -1 after the reset to 0 above. The yearly reborn
                        // and no-contract counters each drop by one for the signing.
                        s_selectedIndex--;
                        s_rebornPlayerNumThisYear--;
                        s_noContractPlayerNumThisYear--;

                        // If players remain, it returns to the previous state. Once the list is
                        // empty, it does the same first-day reset as the search confirm.
                        if (s_playerListCount > 0) {
                            changeMenuState(s_preState);
                        } else {
                            s_selectedIndex = 0;
                            s_playerListBeginIndex = 0;
                            s_isSkipToMatch = false;
                            s_menuIndex = 0;
                            s_beginIndex = 0;
                            getYouthPlayerEachTeam();
                            goTheFirstday();
                        }
                        break;
                }
                CState.s_confirmIndex = 0;
                s_needDrawConfirm = false;
                s_updateMenu = true;
            }
            return true;
        }
        return false;
    }
}
