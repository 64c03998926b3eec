import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Image;

public final class CState extends Device {
    static int s_menuIndex;
    public static boolean s_shouldContinue;
    public static Image s_president;
    public static final int[] BACKGROUND_COLORS;
    public static boolean s_isSkipToMatch;
    public static boolean s_isDayRun;
    public static final byte[] MAIN_MENU_ANIM_TIME;
    public static int s_mainMenuUpFlag;
    public static int s_mainMenuDownFlag;
    public static int s_mainMenuLeftFlag;
    public static int s_mainMenuRightFlag;
    public static int UPFLAG;
    public static int DOWNFLAG;
    public static int LEFTFLAG;
    public static boolean s_needDrawConfirm;
    public static boolean s_needDrawConfirm1;
    public static boolean s_needDrawConfirm3;
    public static int s_confirmIndex;
    public static int s_TrainingStep;
    public static boolean s_mainMenuRegistered;
    public static int sid;
    public static boolean s_isDrawStartMenu;
    public static short[] s_MenuMoveMent;
    public static final short[] s_mainMenuCoordinate;
    public static final int[] s_mainMenuTittles;
    public static final int[] s_maniMenuDetails;
    public static int s_mainMenuTittle;
    public static int s_mainmenuDetail;
    public static boolean s_mouseMoving;
    public static int s_mouseX;
    public static int s_mouseY;
    public static int s_mouseMoveStep;
    public static int s_lastMenuIndex;
    public static int[] s_mainMenuAnimFlag;
    public static int[] s_mainMenuTimeFlag;
    public static int s_matchUpdate;
    public static final int[] MAIN_MENU_ANIM_INDEX;
    public static byte[] s_enterMenuFlag;
    public static int[] s_unLuckOrder;
    public static short[] s_cloundPos;

    private static void drawMainMenu() {
        spr_mainMemu.PaintModule(g, MAIN_MENU_MODULE_MAINMNEU, 0, 15, 0);
        receiveCheatCode();
        // 光标
        if (!s_mouseMoving) {
            s_mouseMoveStep = 0;
            // Menu indices run 1..9 and s_mainMenuCoordinate holds one x,y pair per item. Item n
            // reads entries 2(n-1) and 2(n-1)+1, so item 3 uses entries 4 and 5.
            s_mouseX = s_mainMenuCoordinate[(s_menuIndex - 1) << 1];
            s_mouseY = s_mainMenuCoordinate[(((s_menuIndex - 1) << 1) + 1)];
            if (s_menuIndex == 2 || s_menuIndex == 5) {
                // MAIN_MENU_ANIM_INDEX stores three values per item, passed in the order 0, 2, 1.
                // Items 1 and 6 use the extra triples at 27, 30, 33 and 36 for their alternate
                // variants.
                drawMainMenuAnim(s_menuIndex - 1,
                        MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 0],
                        MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 2],
                        MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 1],
                        MAIN_MENU_ANIM_TIME, true, 0, 0);
            } else if (s_menuIndex == 1) {
                switch (s_matchUpdate) {
                case 0:
                    drawMainMenuAnim(s_menuIndex - 1,
                            MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 0],
                            MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 2],
                            MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 1],
                            MAIN_MENU_ANIM_TIME, true, 22, 11);
                    break;
                case 1:
                    drawMainMenuAnim(s_menuIndex - 1, MAIN_MENU_ANIM_INDEX[27],
                            MAIN_MENU_ANIM_INDEX[29], MAIN_MENU_ANIM_INDEX[28], MAIN_MENU_ANIM_TIME,
                            true, 12, 6);
                    break;
                case 2:
                    drawMainMenuAnim(s_menuIndex - 1, MAIN_MENU_ANIM_INDEX[30],
                            MAIN_MENU_ANIM_INDEX[32], MAIN_MENU_ANIM_INDEX[31], MAIN_MENU_ANIM_TIME,
                            true, 14, 7);
                    break;
                }
            } else if (s_menuIndex == 4) {
                drawMainMenuAnim(s_menuIndex - 1,
                        MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 0],
                        MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 2],
                        MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 1],
                        MAIN_MENU_ANIM_TIME, true, 6, 3);
            } else if (s_menuIndex == 6) {
                // Levels 0 and 1 share one variant, and so do levels 3 and 4. Level 2 uses the
                // item's own triple. Any other level draws no animation.
                switch (s_mangerLevel) {
                case 0:
                case 1:
                    drawMainMenuAnim(s_menuIndex - 1, MAIN_MENU_ANIM_INDEX[33],
                            MAIN_MENU_ANIM_INDEX[35], MAIN_MENU_ANIM_INDEX[34], MAIN_MENU_ANIM_TIME,
                            false, 0, 0);
                    break;
                case 2:
                    drawMainMenuAnim(s_menuIndex - 1,
                            MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 0],
                            MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 2],
                            MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 1],
                            MAIN_MENU_ANIM_TIME, false, 0, 0);
                    break;
                case 3:
                case 4:
                    drawMainMenuAnim(s_menuIndex - 1, MAIN_MENU_ANIM_INDEX[36],
                            MAIN_MENU_ANIM_INDEX[38], MAIN_MENU_ANIM_INDEX[37], MAIN_MENU_ANIM_TIME,
                            false, 0, 0);
                    break;
                }
                // 其它
            } else {
                drawMainMenuAnim(s_menuIndex - 1,
                        MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 0],
                        MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 2],
                        MAIN_MENU_ANIM_INDEX[3 * (s_menuIndex - 1) + 1],
                        MAIN_MENU_ANIM_TIME, false, 0, 0);
            }
        } else {
            // 清除上一次的闪动
            s_mainMenuTimeFlag[s_lastMenuIndex - 1] = 0;
            s_mainMenuAnimFlag[s_lastMenuIndex - 1] = 0;
            // 光标移动
            s_mouseX += (s_mainMenuCoordinate[(s_menuIndex - 1) << 1] - s_mainMenuCoordinate[(s_lastMenuIndex - 1) << 1]) >> 2;
            s_mouseY += (s_mainMenuCoordinate[(((s_menuIndex - 1) << 1) + 1)] - s_mainMenuCoordinate[(((s_lastMenuIndex - 1) << 1) + 1)]) >> 2;
            // 移动结束
            if ((++s_mouseMoveStep) == 4) {
                s_mouseMoving = false;
            }
        }
        int text = -1;
        // Here s_mouseMoveStep can equal 4 only on the frame where movement has just ended. While
        // item 1 sits idle this frame is skipped, and the animation for the current s_matchUpdate
        // is shown in its place.
        if (s_menuIndex != 1 || (s_menuIndex == 1 && s_mouseMoving || (s_mouseMoveStep == 4 && !s_mouseMoving))) {
            switch (s_matchUpdate) {
            case 1:
                text = MAIN_MENU_FRAME_MATCH2_START;
                break;
            case 2:
                text = MAIN_MENU_FRAME_MATCH3_START;
                break;
            }
            if (text != -1) {
                spr_mainMemu.PaintFrame(g, text, 0, 15, 0, 0, 0);
            }
        }
        // This uses the same rule as the match text above, but for item 6 and s_mangerLevel.
        if (s_menuIndex != 6 || (s_menuIndex == 6 && s_mouseMoving || (s_mouseMoveStep == 4 && !s_mouseMoving))) {
            text = -1;
            switch (s_mangerLevel) {
            case 2:
                text = MAIN_MENU_FRAME_MANA_START;
                break;
            case 3:
            case 4:
                text = MAIN_MENU_FRAME_MANA2_START;
                break;
            }
            if (text != -1) {
                spr_mainMemu.PaintFrame(g, text, 0, 15, 0, 0, 0);
            }
        }
        // 闪动
        for (int i = 0; i < 8; ++i) {
            // Bit 2 or bit 4 in s_enterMenuFlag makes an item flash. Bit 1 marks the item as
            // enterable (see the confirm branch below).
            if (((s_enterMenuFlag[i] & 2) != 0) || ((s_enterMenuFlag[i] & 4) != 0)) {
                drawFlashNew(s_mainMenuCoordinate[i << 1],
                        s_mainMenuCoordinate[(i << 1) + 1]);
            }
        }
        // 画云彩
        if (s_weather == 3) {
            try {
                // The cloud image loads once and is kept. A failed read is ignored, which leaves
                // img_cloud null.
                if (img_cloud == null) {
                    img_cloud = Image.createImage(new DataInputStream(
                            getResourceAsStreamLzma(getString(1154))));
                }
            } catch (IOException e) {
            }
            // There are 30 clouds in groups of five, stored as x,y pairs. Directions 0 to 2 move
            // right and 3 to 5 move left.
            for (int i = 0; i < 30; i++) {
                // 云彩移动,x or x,y
                switch (s_cloudDirect) {
                case 0:
                    s_cloundPos[i << 1] += 1;
                    break;
                case 1:
                    s_cloundPos[i << 1] += 1;
                    s_cloundPos[(i << 1) + 1] += 1;
                    break;
                case 2:
                    s_cloundPos[i << 1] += 1;
                    s_cloundPos[(i << 1) + 1] -= 1;
                    break;
                case 3:
                    s_cloundPos[i << 1] -= 1;
                    break;
                case 4:
                    s_cloundPos[i << 1] -= 1;
                    s_cloundPos[(i << 1) + 1] += 1;
                    break;
                case 5:
                    s_cloundPos[i << 1] -= 1;
                    s_cloundPos[(i << 1) + 1] -= 1;
                    break;
                }
                // draw云彩
                g.drawImage(img_cloud, s_cloundPos[i << 1],
                        s_cloundPos[(i << 1) + 1], 20);

                // 判断是否需要刷新云彩
                if ((i % 5 == 0)
                        && ((s_cloundPos[(i) << 1] > 240 && s_cloudDirect < 3) || (s_cloundPos[(i + 5 - 1) << 1]
                                + img_cloud.getWidth() < 0 && s_cloudDirect >= 3))) {
                    initClound(i);
                }
            }
        }
        // 下雨
        if (s_weather != 0) {
            if (s_weather == 3) {
                // 云彩已在上面绘制
            } else if (s_weather == 2) {
                drawRain();
                spr_mainMemu.PaintFrame(g, (MAIN_MENU_FRAME_RAIN_START + ctrGame
                        % MAIN_MENU_FRAME_RAIN_COUNT), 0, 15, 0, 0, 0);
            } else {
                // 雪
                drawSnow1();
                // Heavier snow, meaning s_rainAmout above 500, selects the next frame.
                spr_mainMemu.PaintFrame(g, MAIN_MENU_FRAME_SNOW_START
                        + (s_rainAmout > 500 ? 1 : 0), 0, 15, 0, 0, 0);
            }
        }


        drawBlackRect(BACKGROUND_COLORS[10], BACKGROUND_COLORS[11], 240 + 18,
                39, 1, 1);
        g.drawImage(s_president, 4, 238, 20);

        // The touch position replaces the cursor position computed above, so the arrow is drawn
        // where the screen was touched.
        s_mouseX = touchedX;
        s_mouseY = touchedY;
        // Touch areas are registered once and stay until s_mainMenuRegistered is cleared. The ids
        // 1 to 9 equal the menu indices.
        if (!s_mainMenuRegistered) {
            // 注册主菜单各项的触摸区域
            ClearRegisteredTouchScreenRectangles();
            RegisterRectangle(10, 34, 137, 54, 1);
            RegisterRectangle(115, 154, 80, 39, 2);
            RegisterRectangle(68, 110, 79, 36, 3);
            RegisterRectangle(0, 98, 60, 37, 4);
            RegisterRectangle(151, 33, 69, 92, 5);
            
            RegisterRectangle(183, 220, 55, 49, 6);
            RegisterRectangle(40, 170, 56, 43, 7);
            RegisterRectangle(45, 229, 45, 28, 8);
            RegisterRectangle(112, 239, 45, 19, 9);
            s_mainMenuRegistered = true;
            System.out.println("hasRegistered s_mainMenuRegistered");
        }
        spr_mainMemu.PaintModule(g, MAIN_MENU_MODULE_ARROW, s_mouseX, s_mouseY,
                0);
        sid = GetSelectedWithoutClear();
        System.out.println("sid is =="+sid);
        // A first tap moves the selection to the touched item. A second tap on the same item sets
        // keyPressed to 256, which the confirm paths below treat as activation.
        if(sid>0&&sid<10){
            sid = GetSelectedRectangleID();
                if (sid != s_menuIndex) {
                    s_menuIndex = sid;
                } else {
                    keyPressed = 256;
                    registerArrow = false;
                    drawArrow = false;
                    drawArrowV = false;
                    drawArrowH = false;
                }
        }
        System.out.println("s_mainMenuRegistered"+s_mainMenuRegistered);
        if (haveKeyPressed(256) || haveKeyPressed(4096) || haveKeyPressed(8192)) {
            System.out.println("Toggeling==>"+s_mainMenuRegistered);
        }

        
        
        drawScrollBar(getString(330), 0, 15, 240, 18, 1, true, 2);

        /** 底部信息 */
        drawImageString(g, s_TrainingStep >= 8?getString(s_mainMenuTittle):getString(332), 85, 263,
                1, 1, 3);
        System.out.println("vrushali in drawscrolltext");
        drawScrollText(s_TrainingStep >= 8? getString(s_mainmenuDetail):
                        getString(1194 + (s_TrainingStep <= 2 ? s_TrainingStep
                                : s_TrainingStep - 1)), 85, 235,
                272, 9, 1, 0);

        if (s_DoNotNEEDEnterGame) {
            drawImageString(g, s_DogoOneYear ? getString(333)
                    : getString(334), 2, 40, 1, 1, 3);
            drawImageString(g,
                    (s_HumResult == 3 ? getString(335) : (s_HumResult == 2 ? getString(336)
                            : getString(337))), 120, 40, 1, 1, 1);
        }

        // The start menu lists all nine titles in rows 12 pixels apart, and the current item is
        // highlighted.
        if (s_isDrawStartMenu) {
            g.setClip(0, 0, 240, 298);
            g.setColor(6710886);
            g.fillRoundRect(-2, 168, 94, 117, 4, 4);
            g.setColor(0);
            g.drawRoundRect(-2, 168, 93, 117, 4, 4);
            for (int i = 0; i < 9; i++) {
                drawImageString(g, getString(s_mainMenuTittles[i]), 2, 173 + i
                        * 12, 1, 1, (i == s_menuIndex - 1) ? 1 : 0);
            }
        }
       // A tap inside the start menu works like the main-screen tap: it selects first, then
       // activates on the second tap.
       if(s_isDrawStartMenu){
           System.out.println("Getting SelectedRectangleID");
            sid = GetSelectedRectangleID();
            if (sid > 0) {
                if (s_menuIndex != sid) {
                    s_menuIndex = sid;
                } else {
                    keyPressed = 256;
                }
            }
       }
        // While any confirm dialog is open the method returns here, so navigation and the other
        // input below are blocked.
        if (s_needDrawConfirm) {
            drawConfirmRect(getString(339), -1, 2, true);
            if (haveKeyPressed(256)) {
                s_mainMenuRegistered = false;
                s_scrollY = 0;
                s_isScorllBegin = true;
                // In this dialog, index 1 cancels back to the menu. Any other answer carries on
                // with the day.
                if (s_confirmIndex == 1) {
                    s_needDrawConfirm = false;
                    s_isSkipToMatch = false;
                    s_isDayRun = true;
                    s_mainMenuTittle = s_mainMenuTittles[s_menuIndex - 1];
                    s_mainmenuDetail = s_maniMenuDetails[s_menuIndex - 1];
                } else {
                    stopSound();
                    if (!s_gameCanRun || s_DogoOneYear) {
                        countOtherTeamGame();
                    } else {
                        changeMenuState(256);
                    }
                }
            }
            return;
        }
        if (s_needDrawConfirm1) {
            drawConfirmRect(getString(341), 5, 0, -1, 2, false);
            if (haveKeyPressed(256)) {
                s_scrollY = 0;
                s_isScorllBegin = true;
                // Here index 0 leaves through state 32 and any other answer closes the dialog, the
                // opposite of the dialogs around it.
                if (s_confirmIndex == 0) {
                    changeMenuState(32);
                    s_shouldContinue = false;
                } else {
                    s_needDrawConfirm1 = false;
                }
            }
            return;
        }
        if (s_needDrawConfirm3) {
            drawConfirmRect(getString(1216), 5, 0, -1, 2, false);
            if (haveKeyPressed(256)) {
                s_scrollY = 0;
                s_isScorllBegin = true;
                s_needDrawConfirm3 = false;
                if (s_confirmIndex == 1) {
                    s_isSkipToMatch = false;
                    s_isDayRun = true;
                    s_mainMenuTittle = s_mainMenuTittles[s_menuIndex - 1];
                    s_mainmenuDetail = s_maniMenuDetails[s_menuIndex - 1];
                } else {
                    stopSound();
                    if (!s_gameCanRun || s_DogoOneYear) {
                        countOtherTeamGame();
                    } else {
                        changeMenuState(256);
                    }
                }
            }
            return;
        }
        
        // Input is read only when the cursor is at rest, so a move cannot start in the middle of
        // another.
        if (!s_mouseMoving) {
            // 上下左右
            if (haveKeyPressed(85)) {
                // In the start menu, up and down step through items 1 to 9 and wrap around at both
                // ends.
                if(s_isDrawStartMenu){
                    if (haveKeyPressed(1)){
                        s_lastMenuIndex = s_menuIndex;
                        if(s_menuIndex>1){
                            s_menuIndex--;
                        }else
                            if(s_menuIndex==1){
                            s_menuIndex = 9;
                        }
                        s_mouseMoving = true;
                        s_mouseMoveStep = 0;
                    }else if (haveKeyPressed(16)) {
                        s_lastMenuIndex = s_menuIndex;
                        if(s_menuIndex<9){
                            s_menuIndex++;
                        }else  if(s_menuIndex==9){
                            s_menuIndex = 1;
                        }
                        s_mouseMoving = true;
                        s_mouseMoveStep = 0;
                    }
                    
                } else {
                // s_MenuMoveMent packs, for each item, the target item for every direction under
                // its mask. Up, down and left shift the target down. Right keeps it in the low
                // bits. A zero field means there is no neighbour in that direction.
                if (haveKeyPressed(1)
                        && (s_MenuMoveMent[s_menuIndex - 1] & s_mainMenuUpFlag) != 0) {
                    s_lastMenuIndex = s_menuIndex;
                    s_mouseMoving = true;
                    s_mouseMoveStep = 0;
                    s_menuIndex = (s_MenuMoveMent[s_menuIndex - 1] & s_mainMenuUpFlag) >> UPFLAG & 0xff;
                } else if (haveKeyPressed(16)
                        && (s_MenuMoveMent[s_menuIndex - 1] & s_mainMenuDownFlag) != 0) {
                    s_lastMenuIndex = s_menuIndex;
                    s_mouseMoving = true;
                    s_mouseMoveStep = 0;
                    s_menuIndex = (s_MenuMoveMent[s_menuIndex - 1] & s_mainMenuDownFlag) >> DOWNFLAG & 0xff;
                } else if (haveKeyPressed(64)
                        && (s_MenuMoveMent[s_menuIndex - 1] & s_mainMenuLeftFlag) != 0) {
                    s_lastMenuIndex = s_menuIndex;
                    s_mouseMoving = true;
                    s_mouseMoveStep = 0;
                    s_menuIndex = (s_MenuMoveMent[s_menuIndex - 1] & s_mainMenuLeftFlag) >> LEFTFLAG & 0xff;
                } else if (haveKeyPressed(4)
                        && (s_MenuMoveMent[s_menuIndex - 1] & s_mainMenuRightFlag) != 0) {
                    s_lastMenuIndex = s_menuIndex;
                    s_mouseMoving = true;
                    s_mouseMoveStep = 0;
                    s_menuIndex = s_MenuMoveMent[s_menuIndex - 1] & s_mainMenuRightFlag & 0xff;
                }
                }
                // 确定
            } else if (haveKeyPressed(4352)) {
                int index = s_menuIndex;
                // An item that is not yet enterable does not open. The cursor instead moves to the
                // item the current tutorial step expects.
                if ((s_enterMenuFlag[index - 1] & 1) == 0) {
                    s_lastMenuIndex = s_menuIndex;
                    s_mouseMoving = true;
                    s_mouseMoveStep = 0;
                    s_menuIndex = s_unLuckOrder[s_TrainingStep];
                    return;
                } else {
                    // With items 1 and 2 both unlocked, this key acts on item 1 directly.
                    if (haveKeyPressed(4096) && (s_enterMenuFlag[0] & 1) != 0
                            && (s_enterMenuFlag[1] & 1) != 0) {
                        index = 1;
                        s_isDayRun = true;
                    }

                    switch (index) {
                    case 1:
                        if (s_gameCanRun && !s_DogoOneYear) {
                            changeMenuState(256);
                        } else {
                            s_isSkipToMatch = false;
                            if (s_TrainingStep == 1) {
                                s_isSkipToMatch = true;
                            }
                            if (haveKeyPressed(256) && !s_isDayRun) {
                                s_isSkipToMatch = true;
                            }
                            // 是否转会日确认
                            if (s_currentYear == 2007 && s_curMonthIndex == 0
                                    && s_dayWorkIndex == 0
                                    && haveKeyPressed(256)) {
                                if (!s_needDrawConfirm3) {
                                    s_confirmIndex = 1;
                                    s_needDrawConfirm3 = true;
                                    break;
                                } else {
                                    s_needDrawConfirm3 = false;
                                }
                            }
                            // 是否有未完成的转会
                            if (hasTransferNotComplete() && s_isSkipToMatch) {
                                if (!s_needDrawConfirm) {
                                    s_confirmIndex = 1;
                                    s_needDrawConfirm = true;
                                    break;
                                } else {
                                    s_needDrawConfirm = false;
                                }
                            }
                            if (!s_needDrawConfirm3 && !s_needDrawConfirm) {
                                stopSound();
                            }
                            if (!s_gameCanRun || s_DogoOneYear) {
                                countOtherTeamGame();
                            }
                        }
                        // Both teams' substitution orders are reset to the identity order 0..29.
                        for (int i = 0; i < 2; i++) {
                            for (int j = 0; j < 30; j++) {
                                s_subs[i][j] = s_preSubs[i][j] = s_firstSubs[i][j] = (byte) j;
                            }
                        }
                        break;
                    case 2:
                        // The tutorial advances only from the exact expected step. It then clears
                        // the item's flash and marks the next item with 3, meaning enterable and
                        // flashing. The full chain is item 2 to 1, item 3 to 7, item 7 to 4, item
                        // 4 to 6, item 6 to 8, and item 8 finishes at step 8.
                        if ((s_enterMenuFlag[1] & 2) != 0 && s_TrainingStep == 0) {
                            s_enterMenuFlag[1] &= ~2;
                            s_enterMenuFlag[0] |= 3;
                            s_TrainingStep = 1;
                        }
                        changeMenuState(512);
                        break;
                    case 3:
                        if ((s_enterMenuFlag[2] & 4) != 0) {
                            s_enterMenuFlag[2] &= ~4;
                        }
                        if (s_TrainingStep == 3
                                && (s_enterMenuFlag[2] & 2) != 0) {
                            s_TrainingStep = 4;
                            s_enterMenuFlag[2] &= ~2;
                            s_enterMenuFlag[6] |= 3;
                        }
                        changeMenuState(1024);
                        break;
                    case 4:
                        if ((s_enterMenuFlag[3] & 2) != 0
                                && s_TrainingStep == 5) {
                            s_enterMenuFlag[3] &= ~2;
                            s_enterMenuFlag[5] |= 3;
                            s_TrainingStep = 6;
                        }
                        changeMenuState(2048);
                        break;
                    case 5:
                        if ((s_enterMenuFlag[4] & 4) != 0) {
                            s_enterMenuFlag[4] &= ~4;
                        }
                        changeMenuState(1030);
                        break;
                    case 6:
                        if ((s_enterMenuFlag[5] & 2) != 0
                                && s_TrainingStep == 6) {
                            s_enterMenuFlag[5] &= ~2;
                            s_enterMenuFlag[7] |= 3;
                            s_TrainingStep = 7;
                        }
                        changeMenuState(4096);
                        break;
                    case 7:
                        if ((s_enterMenuFlag[6] & 4) != 0) {
                            s_enterMenuFlag[6] &= ~4;
                        }
                        if ((s_enterMenuFlag[6] & 2) != 0
                                && s_TrainingStep == 4) {
                            s_enterMenuFlag[6] &= ~2;
                            s_enterMenuFlag[3] |= 3;
                            s_TrainingStep = 5;
                        }
                        changeMenuState(8192);
                        break;
                    case 8:
                        if ((s_enterMenuFlag[7] & 2) != 0
                                && s_TrainingStep == 7) {
                            s_enterMenuFlag[7] &= ~2;
                            s_TrainingStep = 8;
                        }
                        changeMenuState(16384);
                        break;
                    case 9:
                        s_confirmIndex = 1;
                        s_needDrawConfirm1 = true;
                        s_updateMenu = false;
                        break;
                    }
                }
            } else if (haveKeyPressed(2048) && s_cheatModeEnabled) {
                // cheat mode
                s_DoNotNEEDEnterGame = !s_DoNotNEEDEnterGame;
                // All items become enterable with no flashing, and the tutorial is skipped past
                // step 8.
                for (int i = 0; i < 9; i++) {
                    s_enterMenuFlag[i] = 0x01;
                }
                s_TrainingStep = 9;
            } else if (haveKeyPressed(512) && s_cheatModeEnabled) {
                // This cycles through 1, 2 and 3 and never lands on 0.
                s_HumResult = (byte) ((s_HumResult + 1) % 4);
                s_HumResult = (s_HumResult == 0 ? (byte) 1 : s_HumResult);
            } else if (s_DoNotNEEDEnterGame && haveKeyPressed(1024)
                    && s_cheatModeEnabled) {
                s_DogoOneYear = !s_DogoOneYear;
            } else if (haveKeyPressed(32) && s_cheatModeEnabled) {
                // The animation counters are reset so the new variant starts from its first frame.
                s_matchUpdate = (s_matchUpdate + 1) % 3;
                s_mainMenuTimeFlag[s_menuIndex - 1] = 0;
                s_mainMenuAnimFlag[s_menuIndex - 1] = 0;
            } else if (haveKeyPressed(8) && s_cheatModeEnabled) {
                s_mangerLevel = (byte) ((s_mangerLevel + 1) % 5);
                s_mainMenuTimeFlag[s_menuIndex - 1] = 0;
                s_mainMenuAnimFlag[s_menuIndex - 1] = 0;
            } else if(haveKeyPressed(8192)){
                
            }
            // Opening or closing the start menu swaps the touch layout. When the menu closes, the
            // cleared flag makes the main-screen areas register again on the next frame.
            if (haveKeyPressed(8192)) {
                if (s_isDrawStartMenu) s_isDrawStartMenu = false;
                else
                    s_isDrawStartMenu = true;
                s_mainMenuRegistered = s_isDrawStartMenu;
                if(s_isDrawStartMenu) {
                    try {
                        Thread.sleep(500);
                    } catch(Exception e) {         
                    }
                    ClearRegisteredTouchScreenRectangles();
                    
                    RegisterRectangle(2, 172, 75, 9, 1);
                    RegisterRectangle(2, 185, 75, 9, 2);
                    RegisterRectangle(2, 196, 75, 9, 3);
                    RegisterRectangle(2, 209, 75, 9, 4);
                    RegisterRectangle(2, 221, 75, 9, 5);
                    RegisterRectangle(2, 233, 75, 9, 6);
                    RegisterRectangle(2, 244, 75, 9, 7);
                    RegisterRectangle(2, 257, 75, 9, 8);
                    RegisterRectangle(2, 268, 75, 9, 9);
                }
            }
            // After any move, the title and detail follow the new item and the scroll text
            // restarts.
            if (haveKeyPressed(85)) {
                s_scrollY = 0;
                s_isScorllBegin = true;
                s_needDrawConfirm = false;
                s_mainMenuTittle = s_mainMenuTittles[s_menuIndex - 1];
                s_mainmenuDetail = s_maniMenuDetails[s_menuIndex - 1];
            }
        }
    }

}
