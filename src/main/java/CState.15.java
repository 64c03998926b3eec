public final class CState extends Device
{
    public static int s_curState;
    static int s_menuIndex;
    public static int s_updateDateFlag;
    public static boolean s_needDrawConfirm;
    public static int[] s_managerLevelLable;
    public static boolean b_newcarrier_registeredOnce1;
    public static boolean b_newcarrier_registeredOnce2;
    public static boolean b_newcarrier_registeredOnce3;
    public static boolean b_newcarrier_registeredOnce4;
    public static boolean b_newcarrier_registeredOnce5;
    public static boolean b_newcarrier_registeredOnce;
    public static int[] s_managerRankTitles;
    public static final int[] MANAGER_TITLE_POS;
    public static final int[] RANK_ANIM;
    private static void drawManagerranks() {
        if (!registerManagerReputation) {
            RegisterRectangle(84, 254, 119, 21, 12000);
            registerManagerReputation = true;
        }


        drawMenuArrow(120, 129, 110, 1);
        // The page counter shows s_updateDateFlag + 1 out of a fixed 34 pages of six rows each.
        drawImageString(g, (s_updateDateFlag + 1) + "/" + 34, 190, 45,
                1, 2, 2);

        for (int i = 0; i < 4; ++i) {
            drawImageString(g, getString(s_managerRankTitles[i]),
                    MANAGER_TITLE_POS[i], 72, 1,
                    2, 1);
        }

        int team;
        for (int i = 0; i < 6; ++i) {
            // This is the displayed rank, which is one-based and continues across pages. For
            // example, row 2 on page 3 shows 2 + 1 + 3*6 = 21.
            drawImageString(g, "" + (i + 1 + s_updateDateFlag * 6),
                    MANAGER_TITLE_POS[ 0], 94 + i * 20, 1,
                    2, 2);

            String name;
            // s_managerRanks holds two bytes per slot: the even byte is the team at this position
            // now, the odd byte the team at that position in the previous ranking. Page p shows
            // positions p*6 to p*6+5.
            team = Device.s_managerRanks[(i + s_updateDateFlag * 6) * 2] & 0x00FF;
            if (team == Device.s_humanTeamBackUp) {
                name = s_managerInfoValue[0] ;
            } else {
                name = getManagerName(team);
            }
            // long names scroll, short ones are drawn directly
            if (name.length() > 9 && s_tickSysCounter - s_playerScrollTick > 5) {
                drawScrollBar(name, 48, 94 + i * 20, 65, 8,
                        2, false, i);
            } else {
                if (name.length() > 9)  {
                    name = name.substring(0, 9);
                }
            drawImageString(g, name, MANAGER_TITLE_POS[1],
                    94 + i * 20,  1 , 2, 2);
            }
            // the human manager's flag blinks
            if (team != Device.s_humanTeamBackUp || s_ctrMenu % 10 < 5) {
                drawFlagWithBg( g, team, MANAGER_TITLE_POS[2] - 10,
                        94 + i * 21 - 5);
            }

            byte level = 0x00;
            // This takes the highest threshold in s_managerLevelValue that the score strictly
            // exceeds, checked from index 4 down. A score at or below every threshold keeps level
            // 0, and stars are drawn as level + 1, which gives 1 to 5.
            for (int j = 4; j >= 0; --j) {
                if (Device.s_managerScores[team] > Device.s_managerLevelValue[j]) {
                    level = (byte)j;
                    break;
                }
            }
            
            // The clip is reset before drawing the stars because the scroll bar or the flag
            // drawing above may have narrowed it.
            g.setClip(0, 0, 240, 298);
            drawmanagerStars(level + 1,MANAGER_TITLE_POS[3],94 + i * 21);

            // compare with the previous ranking to pick the movement arrow
            int flag = 0;
            int l = -1;
            // This scans the odd bytes for where the same team stood before, so 204 slots are read
            // (408 bytes). If the team is not found, l stays -1 and no arrow is drawn.
            for (int j = 0; j < 204; ++j) {
                if (team == (Device.s_managerRanks[1 + (j << 1)] & 0x00FF)) {
                    l = j;
                    break;
                }
            }
            if (l != -1) {
                // A previous index larger than the current one means the team moved up, so flag 1
                // is set. An equal index gives 2 and a smaller one gives 3. flag minus one selects
                // the RANK_ANIM module.
                if (l > i + s_updateDateFlag * 6) {
                    flag = 1;
                } else if (l == i + s_updateDateFlag * 6) {
                    flag = 2;
                } else {
                    flag = 3;
                }
            }
            if (flag != 0) {
                spr_MenuView.PaintModule(g, RANK_ANIM[flag - 1], 40,
                        94 + i * 20, 0);
            }

            drawGirlHelp(getString(478));
        }
    }
    static boolean registerManagerReputation;
    static final int[] s_randomFirstName;
    static final int[] s_randomSecondName;
    static final int[] s_managerInfoTitle;
    static final int[] s_managerRecordTitle;
    static final int[] s_managerObjTitle;
    static final int[] s_managerNationality;
    static String[] s_managerInfoValue;
    public static int s_managerObjective,
            s_managerObjective2;
    public static int s_managerPorait;
    public static int s_inputYearIndex;
    public static int s_inputMonthIndex;
    public static int s_inputDayIndex;
    public static int[] s_imputDayMax;
    public static int[] s_managerInfoHelp;

    public static boolean s_needManagerInfoScroll;
    public static String s_managerScrollString;
    public static int s_managerScrollLength;
    public static int s_linesLimit;
    private static void drawManagerInfo() {
        if (!b_newcarrier_registeredOnce) {
            RegisterRectangle(54, 231, 185, 10, 12000);
        }
        for (int i = 0; i < s_managerInfoTitle.length - 2; i++) {
            if (i < 2) {
                // Rows 0 and 1 are the free-text name fields. Row 6 is the objective, rows 2 to 4
                // are the date, and the remaining row is the nationality.
                drawInputBox(getString(s_managerInfoTitle[i]),
                                s_managerInfoValue[i], 20,
                                75 + 25 * i,
                                100,
                                i == s_menuIndex ? true : false, false, true);
            } else if (i == 6) {
                    if (!b_newcarrier_registeredOnce1) {
                    // The touch arrows sit just outside the centred value text, so their x
                    // positions depend on its width. The flag is cleared whenever the value
                    // changes, so the arrows are registered again at the new width.
                    int len = getImageStringLen(s_managerInfoValue[i], 1);
                    RemoveRectangle(170 - (len >> 1) - 6,
                            175, 6, 10, 14);
                    RemoveRectangle(170 + (len >> 1) + 6,
                            175, 6, 10, 15);
                    RegisterRectangle(
                            170 - (len >> 1) - 6,175, 6,
                                    10, 14);
                    RegisterRectangle(
                            170 + (len >> 1) + 6,175, 6,
                                    10, 15);
                    b_newcarrier_registeredOnce1 = true;
                }
                drawSelectList(getString(s_managerInfoTitle[i]),
                        s_managerInfoValue[i], 20, 175, 170 , i == s_menuIndex ? true : false, false, i == s_menuIndex && true);
            }
            else if( i>=2&&i<=4)
            {
               if (i ==2)
               {
                if (!b_newcarrier_registeredOnce3) {
                // The month is shown two digits wide with a leading zero. Index 0 shows as "01"
                // and index 8 as "09", while index 9 shows as "10".
                int len = getImageStringLen(((s_inputMonthIndex < 9) ? "0" : "") + (s_inputMonthIndex + 1) + "", 1);
                RegisterRectangle(
                    130 - (len >> 1) - 6,75 + 25 * i, 6,10, 6);
                RegisterRectangle(
                    130 + (len >> 1) + 6 - 2,75 + 25 * i, 6,10, 7);
                b_newcarrier_registeredOnce3 = true;
              }
              // Rows 2, 3 and 4 are drawn as month, day and year on a single line at the y
              // position of row 2. This is why the day and year rows subtract 1 and 2 from i.
              drawSelectList(getString(s_managerInfoTitle[3]), (s_inputMonthIndex < 9 ? "0" : "") + (s_inputMonthIndex + 1) + "", 120, 75 + 25 * i, 130, i == s_menuIndex ? true : false, false,false);
            }
               else if(i==3)
               {
                 if (!b_newcarrier_registeredOnce4) {
                int len = getImageStringLen(((s_inputDayIndex < 9) ? "0" : "") + (s_inputDayIndex + 1) + "", 1);
                RegisterRectangle(
                        160 - (len >> 1) - 6,75 + 25 * (i - 1), 6, 10, 8);
                RegisterRectangle(
                        160 + (len >> 1) + 6 - 2,75 + 25 * (i - 1), 6, 10, 9);
                b_newcarrier_registeredOnce4 = true;
            }
            drawSelectList(getString(s_managerInfoTitle[4]), (s_inputDayIndex < 9 ? "0" : "") + (s_inputDayIndex + 1) + "", 170,
                    75 + 25 * (i - 1), 160, i == s_menuIndex ? true : false, false, false);
               }
               else
                {
                if (!b_newcarrier_registeredOnce5) {
                // The year index is an offset from 1947. For example, index 60 gives 2006.
                int len = getImageStringLen((s_inputYearIndex + 1947) + "", 1);
                RegisterRectangle(
                        200 - (len >> 1) - 6,75 + 25 * (i - 2), 6, 10, 10);
                RegisterRectangle(
                        200 + (len >> 1) + 6 - 2,75 + 25 * (i - 2), 6, 10, 11);
                b_newcarrier_registeredOnce5 = true;
            }
                drawSelectList(getString(s_managerInfoTitle[2]), (s_inputYearIndex + 1947) + "",
                            20, 75 + 25 * (i - 2), 200, s_menuIndex == i ? true : false, false, s_menuIndex >= 2 && s_menuIndex <= 4);
            }
            }
            else
            {
            drawSelectList(getString(s_managerInfoTitle[i]),
                            getString(s_managerNationality[s_managerPorait]), 20, 75 + 25 * (i - 2), 170,i == s_menuIndex ? true : false, false, i == s_menuIndex && true);
            }
            
             // The nationality arrows are placed 125 pixels below the row computed from i.
             if (!b_newcarrier_registeredOnce2) {
                int len1 = getImageStringLen(getString(s_managerNationality[s_managerPorait]), 1);
                RegisterRectangle(170 - (len1 >> 1) - 6,75 + 25 * (i - 2) + 125, 6, 10, 12);
                RegisterRectangle(170 + (len1 >> 1) + 6,75 + 25 * (i - 2) + 125, 6, 10, 13);
                b_newcarrier_registeredOnce2 = true;
             }
             
        }

        // ID 12000 is the rectangle registered for the whole screen area. Touching it acts like
        // key 2048, which fills in a random profile.
        int key_index = GetSelectedWithoutClear();
        if (key_index == 12000) {
            key_index = GetSelectedRectangleID();
            keyPressed = 2048;
        }
         System.out.println("sid"+key_index);
        if (key_index < 16) {
                key_index = GetSelectedRectangleID();
             }
        // touch arrows beside the select lists act as left/right keys
        if (key_index == 14) {
            b_newcarrier_registeredOnce1 = false;
            s_menuIndex =6;
            keyPressed = 64;
        }

        if (key_index == 15) {
            b_newcarrier_registeredOnce1 = false;
            s_menuIndex =6;
            keyPressed = 4;
        }

        if (key_index == 12) {
            b_newcarrier_registeredOnce2 = false;
            s_menuIndex =5;
            keyPressed = 64;
        }

        if (key_index == 13) {
            b_newcarrier_registeredOnce2 = false;
           s_menuIndex =5;
            keyPressed = 4;
        }

        if (key_index == 6) {
            b_newcarrier_registeredOnce3 = false;
            s_menuIndex =2;
            keyPressed = 64;
        }

        if (key_index == 7) {
            b_newcarrier_registeredOnce3 = false;
            s_menuIndex =2;
            keyPressed = 4;
        }

        if (key_index == 8) {
            b_newcarrier_registeredOnce4 = false;
            s_menuIndex =3;
            keyPressed = 64;
        }

        if (key_index == 9) {
           b_newcarrier_registeredOnce4 = false;
           s_menuIndex =3;
            keyPressed = 4;
        }

        if (key_index == 10) {
           b_newcarrier_registeredOnce5 = false;
            s_menuIndex =4;
            keyPressed = 64;
        }

        if (key_index == 11) {
            b_newcarrier_registeredOnce5 = false;
            s_menuIndex =4;
            keyPressed = 4;
        }

        System.out.println("s_menuIndex: :::::::::::::>>>"+s_menuIndex);
        if (s_menuIndex < 2) {
             updateInputBox(s_menuIndex <= 1, false);
             s_managerInfoValue[s_menuIndex] = s_inputTextValue.toString();
        } else if (s_menuIndex == 4) {
             section_alpha = 0;
             // The year has 60 choices, 1947 to 2006, and the value wraps around. February's
             // length is then recomputed using the Gregorian leap rule. For example, 2000 gives 29
             // days and 1990 gives 28.
             s_inputYearIndex = changeSelect(64, 4, s_inputYearIndex, 60, true);
                       // leap year: February gets 29 days
                       if(((s_inputYearIndex + 1947) % 4 == 0 && (s_inputYearIndex + 1947) % 100 != 0) || (s_inputYearIndex + 1947) % 400 == 0)
                       s_imputDayMax[1] = 29;
                       else
                       s_imputDayMax[1] = 28;
                                 // The day is clamped after any change to the year or month, so a
                                 // day such as 31 never stays on a shorter month.
                                 if (s_inputDayIndex > (s_imputDayMax[s_inputMonthIndex] - 1)) {
                                        s_inputDayIndex = (s_imputDayMax[s_inputMonthIndex] - 1);
            }
        } else if (s_menuIndex == 2) {
             section_alpha = 0;
             s_inputMonthIndex = changeSelect(64, 4, s_inputMonthIndex, 12, true);
             if (s_inputDayIndex > (s_imputDayMax[s_inputMonthIndex] - 1)) {
                 s_inputDayIndex = (s_imputDayMax[s_inputMonthIndex] - 1);
             }
           } else if(s_menuIndex == 3)
                      {

             if(s_menuIndex == 3)
                       {
                  section_alpha = 0;
                  s_inputDayIndex = changeSelect(64, 4, s_inputDayIndex, s_imputDayMax[s_inputMonthIndex], true);
                      }
                      else if(s_menuIndex == 2)
                       {}
                      }
		else if (s_menuIndex == 6) {

            section_alpha = 0;
            s_managerObjective = changeSelect(64, 4, s_managerObjective, 9, true);
            s_managerInfoValue[6] = getString(s_managerObjTitle[s_managerObjective]);
        } else {
            section_alpha = 0;
            s_managerPorait = changeSelect(64, 4, s_managerPorait, s_managerNationality.length, true);
            s_managerInfoValue[5] = getString(s_managerNationality[s_managerPorait]);
        }

        // Row hit areas are registered once. ID 3 moves the selection to the date row and ID 4 to
        // the nationality row (index 5).
        if (!b_newcarrier_registeredOnce) {
            RegisterRectangle(21, 76, 63, 7, 1);
            RegisterRectangle(21, 76 + 25, 63, 7, 2);
            RegisterRectangle(21, 76 + 25 + 24, 63, 7, 3);
            RegisterRectangle(21, 76 + 25 + 24 + 25, 63, 7, 4);
            RegisterRectangle(21, 76 + 25 + 24 + 25 + 25, 63, 7, 5);
            b_newcarrier_registeredOnce = true;
        }

        // While the confirm box is shown, all other input is skipped. Pressing key 256 closes it
        // and clears every registration flag so the arrows and rows are registered again.
        if (s_needDrawConfirm) {
            s_needNumKey = false;
            drawConfirmRect(getString(489), -1, 1, true);

            if (key_index == 10) {
                s_needDrawConfirm = false;
            }
            if (haveKeyPressed(256)) {
                s_needDrawConfirm = false;
                b_newcarrier_registeredOnce = false;
                b_newcarrier_registeredOnce1 = false;
                b_newcarrier_registeredOnce2 = false;
                b_newcarrier_registeredOnce3 = false;
                b_newcarrier_registeredOnce4 = false;
                b_newcarrier_registeredOnce5 = false;
            }
            return;
           }
        if (key_index == 1) {
            s_menuIndex = 0;
        } else if (key_index == 2) {
            s_menuIndex = 1;
        } else if (key_index == 3) {
            s_menuIndex = 2;
        } else if (key_index == 4) {
            s_menuIndex = 5;
        } else if (key_index == 5) {
           
            s_menuIndex = 6;
        }
        // The cursor moves over the first length-2 titles and wraps at the ends.
        s_menuIndex = changeSelect(1, 16, s_menuIndex, s_managerInfoTitle.length - 2, true);
        System.out.println("!!!!!!!!!"+"s_menuIndex :"+s_menuIndex);
        // When the cursor lands on a name field, the text buffer is loaded with that field's
        // current value so editing continues from it.
        if (s_updateMenu && s_menuIndex < 2) {
            s_inputTextValue.setLength(0);
            s_inputTextValue.append(s_managerInfoValue[s_menuIndex]);
            s_isStopInput = false;
        }

        if (haveKeyPressed(8192)) {
            // every field must be filled before continuing
            for (int i = 0; i < s_managerInfoValue.length - 1; i++) {
                if (s_managerInfoValue[i].equals("")) {
                  s_needDrawConfirm = true;
                  return;
                }
              }

            s_inputTextValue.setLength(0);
            s_inputTextValue.append("");

            s_needNumKey = false;
            s_isStopInput = false;
            saveMangerInfor(true, true);
            changeMenuState(37);
        } else if (haveKeyPressed(2048)) {
            // fill in a random manager profile
            int randomIdx = random(0, 4);
            s_managerInfoValue[0] = getString(s_randomFirstName[randomIdx]);
            randomIdx = random(0, 4);
            s_managerInfoValue[1] = getString(s_randomSecondName[randomIdx]);
            if (s_menuIndex == 0) {
                // The input buffer is replaced so the name field being edited shows the new random
                // name.
                s_inputTextValue = new StringBuffer(s_managerInfoValue[0]);
            } else if (s_menuIndex == 1) {
                s_inputTextValue = new StringBuffer(s_managerInfoValue[1]);
            }
            s_inputYearIndex = random(0, 30);
            s_inputMonthIndex = random(0, 11);
            s_inputDayIndex = random(0, 30);
        if (s_inputDayIndex > (s_imputDayMax[s_inputMonthIndex] - 1)) {
                        s_inputDayIndex = (s_imputDayMax[s_inputMonthIndex] - 1);
            }
            s_managerObjective = random(0, 8);
            s_managerInfoValue[6] = getString(s_managerObjTitle[s_managerObjective]);
            s_managerPorait = random(0, 13);
            s_managerInfoValue[5] = getString(s_managerNationality[s_managerPorait]);
        }
        drawImageString(g, getString(518),
                235, 232, 1 , 4,
                1);
        if (s_menuIndex < 2) {
            drawGirlHelp(getString(s_managerInfoHelp[0]));
        } else {
            drawGirlHelp(getString(s_managerInfoHelp[1]));
        }
    }
private static void drawMangerPersonalInfo() {
      if (s_curState != 70) {
          drawGirlHelp(getString(462));
     }
      s_drawY = s_scrollY;
      // When s_needNewStyle is set, the last two titles are left out.
      for (int i = 0; i < s_managerInfoTitle.length - (s_needNewStyle? 2:0);
                      ++i) {
            if (i == 2) {
                s_drawY = 94;
            } else {
                // Rows 3 and 4 are covered by the combined date line on row 2, so rows after 2 are
                // moved up by two slots. For example, row 5 is at 60 + 17*3 = 111.
                s_drawY = 60 + 17* (i > 2 ? i - 2 : i);
            }
            // When a second objective exists, it takes an extra line, so the rows below it move
            // down by 17.
            if((i==8 || i==7) && s_managerObjective2 != -1)
                s_drawY += 17;
            if(i >=7 && i==8)
            {
               // This is the number of 12-pixel text lines that fit above y = 200.
               s_linesLimit = (200-s_drawY)/12;
            }
     
            // draw only the rows inside the visible area
            if ((s_drawY > 50 &&
                  s_drawY <
                         200 &&
                         i !=
                         8) || (i == 8 &&
                                (s_drawY + (s_managerScrollLength -
                                        1) * 12 > 50 &&
                                 s_drawY <
                                        200))) {
            if (i >= 2 && i <= 4) {
                if (i == 2) {
                    drawInfo(
                                getString(s_managerInfoTitle[i]),
                                getDataString(s_managerInfoValue[3],
                                      s_managerInfoValue[4],
                                      s_managerInfoValue[2]), 20,
                              s_drawY, false);
                }
            } else if (i == 8) {
                 s_lineDrawYrec = s_drawY;
                 drawStringLines(s_managerScrollString, 20,
                          s_drawY, 9, 1,
                          1, 2,s_linesLimit);
               } else {
            drawInfo(getString(s_managerInfoTitle[i]),
                          s_managerInfoValue[i], 20,
                          s_drawY, false);
               if(i==6)
               {
                 int len = getImageStringLen(getString(s_managerInfoTitle[i]),1);
                 if(s_needNewStyle && s_managerObjective2>=0)
                    {
                      drawSelectList(getString(519), getString(s_managerObjTitle[s_managerObjective2]), 20, s_drawY+CHAR_H[1]*2, 170, true, false, true);
                    }
                    else
                    {
                       if(s_managerObjective2!=-1)
                       {
                      drawImageString(g, getString(s_managerObjTitle[s_managerObjective2]),
                           20+len+12,s_drawY+17,1,1,1);
                       }
                    }
               }
            }
               }
      }
      if (s_needManagerInfoScroll) {
          // The text scrolls up one pixel per frame. Once it has fully left the top, it restarts
          // at y = 200.
          s_scrollY--;

            if (s_scrollY +
                         s_managerScrollLength *
                         12 +
                         150 < 50) {
                s_scrollY = 200;
            }
     }

 }
private static void drawManagerRecord() {
    drawGirlHelp(getString(463));
    s_drawY = s_scrollY;
    s_linesLimit = (200-s_drawY)/12;
     if (s_drawY + (s_managerScrollLength - 1) * 12 > 50 &&
             s_drawY < 200) {
        s_lineDrawYrec = s_drawY;
            drawStringLines(s_managerScrollString, 20, s_drawY,
                         9, 1, 1, 2,s_linesLimit);
     }
     if (s_needManagerInfoScroll) {
            s_scrollY--;

            // The text starts again at y = 200 once its last line has gone above y = 50.
            if (s_scrollY + s_managerScrollLength * 12 <
                        50) {
                s_scrollY = 200;
            }
        }

    }

    public static int[] s_matchRecordTitle;
    public static int[] s_matchRecordLeftTitle;
    public static int[] s_competionRecordTitle;
    public static int[] s_competionRecordLeftTitle;

    public static String[] s_matchReord;
    public static String[] s_competitionReord;
    public static long s_playerScrollTick;
    private static void drawMangerStatus() {
        drawGirlHelp(getString(465));
        // Page 0 shows the match records in a 5×5 table. Page 1 shows the competition records in a
        // 5×3 table. Other values draw only the page counter.
        switch (s_updateDateFlag) {
        case 0:
            drawInfo(getString(s_managerRecordTitle[0]),
                         getString(s_managerLevelLable[s_mangerLevel]), 20,
                         60, true);
            drawImageString(g, getString(s_managerRecordTitle[1]), 20, 90,
                         1, 1, 2);
                drawTable(20, 105, 210, 99, 5, 5, s_matchRecordTitle, s_matchRecordLeftTitle, s_matchReord);
                break;

        case 1:
            drawInfo(getString(s_managerRecordTitle[0]),
                         getString(s_managerLevelLable[s_mangerLevel]), 20,
                         60, true);
                    drawImageString(g, getString(s_managerRecordTitle[2]), 20, 90,
                         1, 1, 2);
                drawTable(20, 105, 193, 99, 5, 3, s_competionRecordTitle, s_competionRecordLeftTitle, s_competitionReord);
                break;

        default:
                break;
        }


        drawImageString(g, (s_updateDateFlag + 1) + "/2", 200, 45,
                         1, 1, 2);
    }
    public static int section_alpha;
}
