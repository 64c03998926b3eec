import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CState extends Device {

    public static int s_curState;
    static int s_menuIndex;
    public static javax.microedition.lcdui.Image s_president;
    public static final int[] RECTS_COLORS;
    public static boolean s_needDrawConfirm;
    public static boolean s_needDrawConfirm1;
    public static boolean s_needDrawConfirm2;
    public static boolean s_needDrawConfirm3;
    public static int s_confirmIndex;
    public static int sid;
    public static int CountForParentStates;
    public static boolean b_MenuItemRegistrationOver;
    public static int s_menuCount;
    public static int menuSID;
    public static boolean b_teamFlag_registered;
    public static int previous_sid;
    public static boolean touched;
    public static boolean actionPerformed;
    public static final int[] MENU_TEAM_LIST_RECT;
    public static int[] MENU_TEAM_STYLE;
    static int s_tsTopOff;
    public static int s_selectTeamFlag;

    private static void drawMenuTeamList(short[] teamList) {
        spr_backGround.PaintModule(g, 0, 0, 31, 0);
        spr_backGround.PaintModule(g, 1, 0, 261, 0);
        drawBlackRect(244, 53, 1, 1);

        // teams background
        for (int i = 0; i < 2; i++) {
            g.setColor(RECTS_COLORS[spr_backGround._crt_pal]);
            g.fillRoundRect(11, MENU_TEAM_LIST_RECT[2] + 2, 218, MENU_TEAM_LIST_RECT[3] - 2, 15, 15);
        }
        spr_menuBlank.PaintFrame(g, 2, 9, MENU_TEAM_LIST_RECT[0], 0, 0, 0); // for the middle background image

        g.drawImage(s_president, 4, 238, Graphics.LEFT | Graphics.TOP);

        // team info
        int ypos = 50;
        drawImageString(g, new StringBuffer().append(getString(827)).append(" ").toString(), 22, ypos, 1, 1, 2);
        drawImageString(g, getTeamName(teamList[s_TeamSelectedIndex]), 225, ypos, 1, 4, 1);

        ypos += 13;
        int temp;
        // The stored size is one byte. Values below 0x3c are lifted by 256, so the result is
        // always 60..315. For example, a stored 0x10 becomes 272, and 272 * 272 = 73984 is shown.
        if ((temp = getStatdiumSize(teamList[s_TeamSelectedIndex]) & 0xff) < 0x3c) {
            temp += 256;
        }
        drawImageString(g, new StringBuffer().append(getString(828)).append(" ").toString(), 22, ypos, 1, 1, 2);
        drawImageString(g, new StringBuffer().append("").append(getMountString(temp * temp)).toString(), 225, ypos, 1, 4, 1);

        ypos += 13;
        if (s_curState == 36) {
            // In state 36 the money source is scaled by 10 so it matches the units of
            // getTeamMoney.
            temp = getRSTeamMoney(teamList[s_TeamSelectedIndex]) * 10;
        } else {
            temp = getTeamMoney(teamList[s_TeamSelectedIndex]);
        }

        String str1;
        // Amounts above 1000 are shown in thousands with one decimal digit, and the digit is
        // dropped when it is zero. For example, 12345 gives "12.3" and 12034 gives "12". Exactly
        // 1000 takes the plain branch and shows "1000".
        if (temp > 1000) {
            str1 = "";
            str1 = new StringBuffer().append(str1).append(temp / 1000).toString();
            if (temp / 100 % 10 > 0) {
                str1 = new StringBuffer().append(str1).append(".").toString();
                str1 = new StringBuffer().append(str1).append(temp / 100 % 10).toString();
            }
            str1 = getMoneyString(str1, 2);
        } else {
            str1 = "";
            str1 = new StringBuffer().append(str1).append(temp).toString();
            str1 = getMoneyString(str1, 1);
        }

        drawImageString(g, new StringBuffer().append(getString(288)).append(" ").toString(), 22, ypos, 1, 1, 2);
        drawImageString(g, new StringBuffer().append("").append(str1).toString(), 225, ypos, 1, 4, 1);

        ypos += 13;
        drawImageString(g, getString(830) + " ", 22, ypos, 1, 1, 2);
        drawImageString(g, new StringBuffer().append("").append(getString(MENU_TEAM_STYLE[s_teamAbilityStyle])).toString(), 225, ypos, 1, 4, 1);

        ypos += 13;
        drawImageString(g, getString(831) + " ", 22, ypos, 1, 1, 2);
        drawImageString(g, getTeamAbilityString(teamList[s_TeamSelectedIndex]), 225, ypos, 1, 4, 1);

        ypos += 15;
        drawImageString(g, getString(832) + " ", 22, ypos, 1, 1, 2);
        drawMenuStars(computeClubFinance(teamList[s_TeamSelectedIndex], teamList), 225, ypos - 2, false);

        int TeamIndex, hOffset, vOffset;
        int teamNum = 0;
        // The flags form a grid of 8 per row, each 27 px wide and 25 px tall. When both
        // s_enterMyMatch and s_enterFriendMatch are set, the last team of the league is left out.
        // This same count bounds the key navigation below, so change them together.
        for (TeamIndex = 0; TeamIndex < s_leagueTeamCount[(s_searchLeagueIndex != -1 ? s_searchLeagueIndex : s_myLeagueIndex)] - ((s_enterMyMatch && s_enterFriendMatch) ? 1 : 0); TeamIndex++) {
            short teamSymbol = teamList[TeamIndex];
            vOffset = TeamIndex / 8;
            hOffset = TeamIndex % 8;
            // register the team logos as rect
            if ((b_teamFlag_registered) && !actionPerformed) {
                // Rectangle ids start at 1 (++teamNum), so id n means team index n - 1 in the
                // selection chain below. For example, index 10 sits at row 1, column 2, which is x
                // = 15 + 2 * 27 = 69.
                RegisterRectangle(15 + (hOffset * 27), s_tsTopOff + 142 + 16 + (vOffset * 25), 27, 15, ++teamNum);
            }
            drawFlag(g, teamSymbol, 15 + (hOffset * 27), s_tsTopOff + 142 + 16 + (vOffset * 25));
            drawFlagBlackRect(g, 15 + (hOffset * 27), s_tsTopOff + 142 + 16 + (vOffset * 25));
        }
        if (!actionPerformed) {  // flags stay marked for registration only while an action is pending
            b_teamFlag_registered = false;
        }

        int color;
        g.setColor(0xffffff);
        g.setClip(0, 0, 240, 298);

        if (s_ctrMenu % 7 < 6) {
            color = ((s_ctrMenu % 7 / 1) == 1 || (s_ctrMenu % 7 / 1) == 4) ? 0xFF9933 : 0xFFFF00;
            vOffset = s_TeamSelectedIndex / 8;
            hOffset = s_TeamSelectedIndex % 8;
            g.setColor(color);
            g.drawLine(15 + (hOffset % 8) * 27 - 1, s_tsTopOff + 142 + 16 + (vOffset * 25) - 1, 15 + (hOffset % 8) * 27 - 1, s_tsTopOff + 142 + 16 + (vOffset * 25) + 14);
            g.drawLine(15 + (hOffset % 8) * 27 - 1, s_tsTopOff + 142 + 16 + (vOffset * 25) - 1, 15 + (hOffset % 8) * 27 + 21, s_tsTopOff + 142 + 16 + (vOffset * 25) - 1);

            color = ((s_ctrMenu % 7 / 1) == 0 || (s_ctrMenu % 7 / 1) == 3) ? 0xFF9933 : 0xFFFF00;
            g.setColor(color);
            g.drawLine(15 + (hOffset % 8) * 27 - 1, s_tsTopOff + 142 + 16 + (vOffset * 25) + 14, 15 + (hOffset % 8) * 27 + 21, s_tsTopOff + 142 + 16 + (vOffset * 25) + 14);
            g.drawLine(15 + (hOffset % 8) * 27 + 21, s_tsTopOff + 142 + 16 + (vOffset * 25) - 1, 15 + (hOffset % 8) * 27 + 21, s_tsTopOff + 142 + 16 + (vOffset * 25) + 14);
        }

        // check if any flag is selected
        int sid2;
        // The non-clearing read is tried first. Only ids below 100 fall through to the clearing
        // read, so ids of 100 and above stay pending for other handlers.
        if ((sid2 = GetSelectedWithoutClear()) < 100) {
            sid2 = GetSelectedRectangleID();
        }
        System.out.println(new StringBuffer().append("**************sid : ").append(sid2).toString());
        // Ids 1..24 select team index id - 1. Any other id, including none, clears touched, so at
        // most 24 flags (3 rows) can be picked by touch.
        if (sid2 == 1) {
            s_TeamSelectedIndex = 0;
            touched = true;
        } else if (sid2 == 2) {
            s_TeamSelectedIndex = 1;
            touched = true;
        } else if (sid2 == 3) {
            s_TeamSelectedIndex = 2;
            touched = true;
        } else if (sid2 == 4) {
            s_TeamSelectedIndex = 3;
            touched = true;
        } else if (sid2 == 5) {
            s_TeamSelectedIndex = 4;
            touched = true;
        } else if (sid2 == 6) {
            s_TeamSelectedIndex = 5;
            touched = true;
        } else if (sid2 == 7) {
            s_TeamSelectedIndex = 6;
            touched = true;
        } else if (sid2 == 8) {
            s_TeamSelectedIndex = 7;
            touched = true;
        } else if (sid2 == 9) {
            s_TeamSelectedIndex = 8;
            touched = true;
        } else if (sid2 == 10) {
            s_TeamSelectedIndex = 9;
            touched = true;
        } else if (sid2 == 11) {
            s_TeamSelectedIndex = 10;
            touched = true;
        } else if (sid2 == 12) {
            s_TeamSelectedIndex = 11;
            touched = true;
        } else if (sid2 == 13) {
            s_TeamSelectedIndex = 12;
            touched = true;
        } else if (sid2 == 14) {
            s_TeamSelectedIndex = 13;
            touched = true;
        } else if (sid2 == 15) {
            s_TeamSelectedIndex = 14;
            touched = true;
        } else if (sid2 == 16) {
            s_TeamSelectedIndex = 15;
            touched = true;
        } else if (sid2 == 17) {
            s_TeamSelectedIndex = 16;
            touched = true;
        } else if (sid2 == 18) {
            s_TeamSelectedIndex = 17;
            touched = true;
        } else if (sid2 == 19) {
            s_TeamSelectedIndex = 18;
            touched = true;
        } else if (sid2 == 20) {
            s_TeamSelectedIndex = 19;
            touched = true;
        } else if (sid2 == 21) {
            s_TeamSelectedIndex = 20;
            touched = true;
        } else if (sid2 == 22) {
            s_TeamSelectedIndex = 21;
            touched = true;
        } else if (sid2 == 23) {
            s_TeamSelectedIndex = 22;
            touched = true;
        } else if (sid2 == 24) {
            s_TeamSelectedIndex = 23;
            touched = true;
        } else {
            touched = false;
        }
        System.out.println(new StringBuffer().append("s_needDrawConfirm").append(s_needDrawConfirm).toString());

        // a second tap on the same flag acts as a confirm key
        if (touched) {
            // Tapping the flag that is already selected injects key 256 and hides the arrows, so
            // it behaves like pressing confirm. previous_sid only changes on a tap of a different
            // flag.
            if (sid2 == previous_sid) {
                keyPressed = 256;
                registerArrow = false;
                drawArrow = false;
                drawArrowV = false;
                drawArrowH = false;
            } else {
                previous_sid = sid2;
            }
        }

        // Navigation only runs while no confirm dialog is open (s_selectTeamFlag == 0).
        if (s_selectTeamFlag == 0) {
            if (haveKeyPressed(4)) {    // next one
                s_TeamSelectedIndex++;
                // Left and right wrap around the whole list. For example, stepping back from index
                // 0 goes to the last team.
                if (s_TeamSelectedIndex >= s_leagueTeamCount[(s_searchLeagueIndex != -1 ? s_searchLeagueIndex : s_myLeagueIndex)] - ((s_enterMyMatch && s_enterFriendMatch) ? 1 : 0)) {
                    s_TeamSelectedIndex = 0;
                }
            } else if (haveKeyPressed(64)) { // previous one
                s_TeamSelectedIndex--;
                if (s_TeamSelectedIndex < 0) {
                    s_TeamSelectedIndex = s_leagueTeamCount[(s_searchLeagueIndex != -1 ? s_searchLeagueIndex : s_myLeagueIndex)] - ((s_enterMyMatch && s_enterFriendMatch) ? 1 : 0) - 1;
                }
            } else if (haveKeyPressed(1)) { // previous row
                s_TeamSelectedIndex -= 8;
                // Up and down do not wrap. A move past the first or last row is undone, so the
                // selection stays where it was.
                if (s_TeamSelectedIndex < 0) {
                    s_TeamSelectedIndex += 8;
                }
            } else if (haveKeyPressed(16)) { // next row
                s_TeamSelectedIndex += 8;
                if (s_TeamSelectedIndex >= s_leagueTeamCount[(s_searchLeagueIndex != -1 ? s_searchLeagueIndex : s_myLeagueIndex)] - ((s_enterMyMatch && s_enterFriendMatch) ? 1 : 0)) {
                    s_TeamSelectedIndex -= 8;
                }
            }

            // The preview team is reloaded after every key event, so the info block shows the new
            // selection on the next frame.
            if (anyKeyPressed() || anyKeyHold()) {
                loadTeam((s_curState == 36) ? 0 : 1, teamList[s_TeamSelectedIndex], 0);
            }
        }
    }

    private static String getTeamAbilityString(short teamSymbol) {
        byte avrgAbility;
        // The average ability maps to five labels, with bands split at 70, 75, 83 and 92. For
        // example, 82 falls in the third band and 92 in the top one.
        if ((avrgAbility = countTAblityByPlayer(teamSymbol, false)) < 70) {
            return getString(833);
        } else if (avrgAbility < 75) {
            return getString(377);
        } else if (avrgAbility < 83) {
            return getString(378);
        } else if (avrgAbility < 92) {
            return getString(379);
        } else {
            return getString(834);
        }
    }

    private static void getAnFriendMatch() {
        // (x >> 1 << 1) + 1 gives the odd member of a league pair, so both 4 and 5 give 5. The
        // opponent comes from that league's table.
        setGetLeagueTeam(s_clSearchIndex, (s_myLeagueIndex >> 1 << 1) + 1, false);
        // The last team is taken, or the second-to-last when the last is the human team. This
        // needs at least two teams in that league.
        short team = s_clSearchIndex[s_leagueTeamCount[(s_myLeagueIndex >> 1 << 1) + 1] - 1];
        if (team == s_humanTeamBackUp) {
            team = s_clSearchIndex[s_leagueTeamCount[(s_myLeagueIndex >> 1 << 1) + 1] - 2];
        }
        s_friendMatch[1] = team;
        saveLoadCupAndLeagueTeam(true);
    }

    private static void drawSelectTeam() {
        drawMenuTeamList(s_clIndex);
        drawGirlHelp(getString(835));

        // While a dialog is up, states 1 and 3 highlight the first button and state 4 highlights
        // the second. Left and right at the end of this method switch between 3/1 and 4.
        if (s_selectTeamFlag >= 1) {
            if (s_selectTeamFlag == 1 || s_selectTeamFlag == 3) {
                s_confirmIndex = 0;
            }
            if (s_selectTeamFlag == 4) {
                s_confirmIndex = 1;
            }

            if (!s_enterFriendMatch) {
                drawConfirmRect(new StringBuffer().append(getString(836)).append(" ").append(getTeamName(s_clIndex[s_TeamSelectedIndex])).append(" ").append(getString(837)).toString(), 3, 2, true);
            } else {
                drawConfirmRect(getString(1186), 3, 2, true);
            }
            System.out.println("drawing confirm rect");
        } else if (b_teamFlag_registered) {
            System.out.println(new StringBuffer().append(b_teamFlag_registered).append("****************** ").append(actionPerformed).toString());
            actionPerformed = false;
        }

        // Each confirm press advances s_selectTeamFlag. Touch registration is cleared and flagged
        // for redo, so the flag rectangles are registered again on the next draw.
        if ((haveKeyPressed(8192) && s_selectTeamFlag == 0) || haveKeyPressed(256)) {
            System.out.println("haveKeyPressed(GK_RIGHT_SOFT )");
            ClearRegisteredTouchScreenRectangles();
            b_teamFlag_registered = true;
            actionPerformed = true;
            s_selectTeamFlag++;

            // confirm flag
            if (s_selectTeamFlag == 4 || (s_selectTeamFlag == 2 && haveKeyPressed(256))) {
                // friend match yes
                if (s_enterFriendMatch) {
                    // Friend matches are stored with 8 slots per month. For example, month 2, day
                    // 3 is slot 3 + (2 << 3) = 19.
                    s_friendMatch[s_curDayIndexInFixture + (s_curMonthIndexInFixture << 3)] = s_clIndex[s_TeamSelectedIndex];
                    s_enterFriendMatch = false;
                    s_enterMyMatch = false;

                    // begin friend match
                    initLeagueBaseInfo(s_myLeagueIndex, true, false);
                    // The human team is loaded only after the league info is re-initialised,
                    // because initLeagueBaseInfo comes first.
                    loadTeam(0, s_clIndex[s_humanTeamId], 0);
                    changeMenuState(2051);
                    return;
                } else {
                    s_humanTeamId = s_TeamSelectedIndex;
                    s_humanTeamIdBackUp = s_humanTeamId;

                    s_humanTeamBackUp = s_clIndex[s_humanTeamId];
                    // Team records are 17 bytes wide, and the formation byte is at offset 15. For
                    // example, team 3 reads byte 50 + 51 + 15 = 116.
                    int offst = 50 + 17 * s_humanTeamBackUp + 15;
                    Team0selForm = s_dbTeamBuf[offst++];
                    CTeam.s_team0.loadFormation(Team0selForm);
                    // The next byte packs two nibbles: pass type in the high one and offence type
                    // in the low one. For example, 0x52 gives 5 and 2. The & 0xf also removes sign
                    // extension from the shifted byte.
                    CTeam.s_team0.m_passType = s_dbTeamBuf[offst] >> 4 & 0xf;
                    CTeam.s_team0.m_offenceType = s_dbTeamBuf[offst] & 0xf;

                    buildMyTeamInfo();
                    initialTeamTactic(0, s_clIndex[s_TeamSelectedIndex]);
                    initialPlayerTactic(0);
                    saveMyTeamTactic();

                    saveloadMyTeamInfo(true);

                    // Both month-work tables are decoded before the friend opponent is chosen and
                    // before the cup teams are re-sorted and saved.
                    getMyCycle(s_humanTeamId);
                    decodeMonthWork(1, s_myLeagueIndex, false, false);
                    decodeMonthWork(0, s_myLeagueIndex, false, false);
                    getAnFriendMatch();
                    s_salaryUsed = 0;
                    short[] players = new short[30];
                    // Each team holds 30 player slots of 2 bytes, at a stride of 64 bytes. Slots
                    // equal to -1, or with the top bit set, are not counted in the salary total.
                    for (int j = 0; j < 30; j++) {
                        players[j] = readShort_big(s_rsTeamInfo, (s_humanTeamBackUp * 64) + (j << 1));
                        if ((players[j] == -1) || ((players[j] & 0x8000) != 0)) {
                            continue;
                        }
                        s_salaryUsed += getPlayerSalary(players[j]);
                    }

                    resortAllCupTeams();

                    saveLoadCupAndLeagueTeam(true);
                    changeMenuState(43);
                    s_selectTeamFlag = 0;
                }
            } else if (s_selectTeamFlag != 1 && haveKeyPressed(256)) {
                s_selectTeamFlag = 0;

            }

        } else if (haveKeyPressed(4096) && s_selectTeamFlag == 0) {
            // Going back also re-arms flag registration. actionPerformed is cleared, so the next
            // draw registers the flags.
            ClearRegisteredTouchScreenRectangles();
            b_teamFlag_registered = true;
            actionPerformed = false;
            System.out.println("haveKeyPressed(GK_LEFT_SOFT )");
            if (s_enterFriendMatch) {
                changeMenuState(131);
                s_enterMyMatch = false;
            } else {
                changeMenuState(35);
            }
        }

        if (s_selectTeamFlag >= 1) {
            if (haveKeyPressed(4)) {    // next one
                if (s_selectTeamFlag == 3 || s_selectTeamFlag == 1) {
                    s_selectTeamFlag = 4;

                }
                return;
            }
            if (haveKeyPressed(64)) { // previous one
                if (s_selectTeamFlag == 4) {
                    s_selectTeamFlag = 3;
                }
                return;
            }
        }
    }

    private static void ReadyForNextRegistration() {
        menuSID = 9000;
        ClearRegisteredTouchScreenRectangles();
        b_MenuItemRegistrationOver = false;
        registerArrow = false;
        drawArrow = false;
        drawArrowV = false;
        drawArrowH = false;
    }

    private static void checkMenuItemClicked() {
        if (!b_MenuItemRegistrationOver || s_needDrawConfirm || s_needDrawConfirm1 || s_needDrawConfirm2 || s_needDrawConfirm3) {
            return;
        }
        sid = GetSelectedRectangleID();
        // Ids of -1 or less, 100, 101 and 1 are not menu items. Menu ids are menuSID values
        // starting at 9000.
        if (sid <= -1 || sid == 100 || sid == 101 || sid == 1) {
            return;
        }
        // A tap on a different item only moves the highlight. Tapped ids skip over item 4 in state
        // 2055 when not in my league, and over item 6 and above in state 8388608. The index is
        // shifted up by one so it matches the drawn list.
        if ((s_curState != 8388608 || s_menuIndex <= 6 || s_menuIndex != sid - 9000 + 1) && s_menuIndex != sid - 9000) {
            s_updateMenu = true;
            s_menuIndex = sid - 9000;
            if (((s_curState == 2055) && (!s_enterMyLeague) && (s_menuIndex == 4))
                    || ((s_curState == 8388608) && (s_menuIndex >= 6))) {
                s_menuIndex++;
            }
            System.currentTimeMillis();
            return;
        }
        // tapping the item that is already selected acts as a confirm key
        keyPressed = 8448;
        registerArrow = false;
        drawArrow = false;
        drawArrowV = false;
        drawArrowH = false;
        menuSID = 9000;
        ClearRegisteredTouchScreenRectangles();
        b_MenuItemRegistrationOver = false;
    }

    private static void drawMenuItem(String str, int xPos, int yPos, boolean anchorRight) {
        // The item count for each state decides when registration ends. Registration stops once
        // menuSID - 9000 reaches s_menuCount.
        switch (s_curState) {
            case 256:
                s_menuCount = 6;
                break;
            case 263:
                s_menuCount = 7;
                break;
            case 512:
                s_menuCount = CountForParentStates;
                break;
            case 1024:
                s_menuCount = CountForParentStates;
                break;
            case 2048:
                s_menuCount = 5;
                break;
            case 16384:
                s_menuCount = CountForParentStates;
                break;
            case 131072:
                s_menuCount = CountForParentStates;
                break;
            case 131073:
                s_menuCount = 3;
                break;
            case 524288:
                s_menuCount = CountForParentStates;
                break;
            case 524289:
                s_menuCount = 2;
                break;
            case 1048576:
                s_menuCount = 8;
                break;
        }
        if (!b_MenuItemRegistrationOver) {
            RegisterRectangle(xPos, yPos, getImageStringLen(str, 1), 9, menuSID);
            menuSID++;
            if (s_menuCount == menuSID - 9000) {
                b_MenuItemRegistrationOver = true;
                s_menuCount = 0;
            }
        }
        if (str.toUpperCase().equals(getString(815).toUpperCase()) && Team0selForm >= 0) {
            // formation text such as "4-4-2", digits from the formation table
            byte[] formationText = new byte[7];
            for (int i = 0; i < formationText.length; i++) {
                if ((i & 1) == 1) {
                    if (i == 5) {
                        formationText[i] = 32;
                    } else {
                        formationText[i] = 45;
                    }
                } else {
                    formationText[i] = s_formation[Team0selForm * 67 + 1 + (i / 2)];
                }
            }
            str = new StringBuffer().append(str).append(" (").append(new String(formationText)).append(")").toString();
        } else if (str.toUpperCase().equals(getString(817).toUpperCase())) {
            str = new StringBuffer().append(str).append(" (").append(getString(1 + CTeam.s_team0.m_tacticSelTypeForView)).append(")").toString();
        }
        drawImageString(g, str, xPos, yPos, 1, 1, anchorRight ? 1 : 2);
        if (anchorRight) {
            // Arrow offset is 10 px left of the text, or 30 px in the listed states.
            spr_MenuView.PaintModule(g, 4, xPos - ((s_curState != 524296
                    && s_curState != 1048591
                    && s_curState != 37
                    && s_curState != 138
                    && s_curState != 2056) ? 10 : 30), yPos, 0);
        }
    }
}
