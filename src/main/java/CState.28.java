import java.util.Vector;

/**
 * Menu screens for transfer status and player info; all state is static and persists between
 * frames, so each draw method is called once per frame and reads input as it draws.
 */
public final class CState extends Device {
    public static int s_curState;
    static int s_preState;
    public static String s_leftBottomStr;
    public static String s_rightBottomStr;
    public static boolean s_needDrawConfirm;
    public static boolean s_needDrawConfirm1;
    public static boolean s_needDrawConfirm2;
    public static boolean s_needDrawConfirm3;
    public static int s_confirmIndex;
    public static int sid;
    public static int s_menuViewMode;
    static int s_resultType;
    static int   []s_playerListIndex;
    static int   s_playerListCount;
    static int   s_playerListBeginIndex;
    static int   s_curPage;
    static int   s_curStatusPage;
    static byte[][] s_statusEvents;
    static int   s_statusCount;
    static int   s_selectPlayerIndex;
    public static boolean b_BrowsePlayerOk;

    public static Vector s_eventList;
    private static void drawTransferStatus()
    {
        drawImageString(g, getString(476), 13, 60, 1, 1, 1);
        drawImageString(g, getString(135), 105, 60, 1, 1, 1);
        if(s_playerListCount == 0)
        {
            String s = getString(793);
            drawConfirmRect(s, -1, 1, true);
            if(haveKeyPressed(8448))
                changeMenuState(s_preState);
            return;
        }
        // Page count is a ceiling division by the 7 rows shown per page; for example 15 players
        // give 2 + 1 = 3 pages.
        int page = s_playerListCount / 7 + (s_playerListCount % 7 != 0 ? 1 : 0);
        if(page > 1)
        {
            drawImageString(g, (new StringBuffer()).append(s_curPage + 1).append(" / ").append(page).toString(), 190, 48, 1, 2, 2);
            drawMenuArrow(190, 52, 20, 1);
        }
        s_rightBottomStr = getString(213);
        s_leftBottomStr = "";
        // Bits 4-6 of the transfer type hold a status code; code 2 is the only one that offers the
        // left soft key and the extra help text.
        if((getTransferType(s_playerListIndex[s_selectedIndex]) & 0x70) >> 4 == 2)
            s_leftBottomStr = getString(211);
        // Draws at most 7 rows and stops early on the last, partially filled page.
        for(int i = 0; i < 7 && s_curPage * 7 + i < s_playerListCount; i++)
        {
            int player = s_playerListIndex[s_curPage * 7 + i];
            drawImageString(g, getPlayerName(player), 13, 80 + i * 20, 1, 1, s_selectedIndex != s_curPage * 7 + i ? 2 : 1);
            int transType = getTransferType(player);
            int type = (transType & 0x70) >> 4;
            boolean b = (transType & 0x80) != 0;
            String s = "";
            switch(type)
            {
            case 1:
                s = getString(794);
                break;

            case 2:
                s = getString(795);
                break;

            case 3:
                s = getString(796);
                break;

            case 4:
                s = getString(797);
                break;
            }
            // Bits 2 and 3 override the status code and force the same label as code 4.
            if((transType & 4) != 0 || (transType & 8) != 0)
                s = getString(797);
            drawImageString(g, s, 105, 80 + i * 20, 1, 1, s_selectedIndex != s_curPage * 7 + i ? 2 : 1);
            g.setClip(210, 80 + i * 20, 12, 12);
            // The clip limits drawing to one 12 by 12 cell, and the image is shifted up so row 8
            // (bit 7 set) or row 9 (bit 7 clear) of the strip lands in it.
            g.drawImage(img_menuStatus, 210, 80 + i * 20 - 12 * (!b ? 9 : 8), 20);
        }

        String hstr = "";
        if(s_playerListCount > 1 && (getTransferType(s_playerListIndex[s_selectedIndex]) & 0x70) >> 4 == 2)
            hstr = (new StringBuffer()).append(getString(466)).append("^").append(getString(421)).toString();
        else
        if(s_playerListCount > 1)
            hstr = getString(466);
        else
        if((getTransferType(s_playerListIndex[s_selectedIndex]) & 0x70) >> 4 == 2)
            hstr = getString(421);
        drawGirlHelp(hstr);
        if(haveKeyPressed(64))
        {
            // Adding page - 1 before the modulo steps back one page without going negative,
            // wrapping from the first page to the last.
            s_curPage = (s_curPage + page - 1) % page;
            s_selectedIndex = s_curPage * 7;
        } else
        if(haveKeyPressed(4))
        {
            s_curPage = (s_curPage + 1) % page;
            s_selectedIndex = s_curPage * 7;
        } else
        if(haveKeyPressed(1))
        {
            // Moving up wraps from the first player to the last; the page then follows the
            // selection so a highlighted row is always on screen.
            s_selectedIndex = (s_selectedIndex + s_playerListCount - 1) % s_playerListCount;
            s_curPage = s_selectedIndex / 7;
        } else
        if(haveKeyPressed(16))
        {
            s_selectedIndex = (s_selectedIndex + 1) % s_playerListCount;
            s_curPage = s_selectedIndex / 7;
        }
        // Opens the negotiation screen only when an event of type 1 to 6 involving the human team
        // names this player and the player's status code is 2; otherwise confirming does nothing.
        if(haveKeyPressed(8448))
        {
            s_selectPlayerIndex = s_playerListIndex[s_selectedIndex];
            System.out.println(getPlayerName(s_selectPlayerIndex));
            int i = 0;
            do
            {
                if(i >= s_eventList.size())
                    break;
                byte data[] = (byte[])s_eventList.elementAt(i);
                int eventType = data[0];
                // Bytes 1 and 2 are the two team ids and are masked to read them as unsigned
                // 0-255.
                if(eventType > 0 && eventType <= 6 && ((data[1] & 0xff) == s_humanTeamBackUp || (data[2] & 0xff) == s_humanTeamBackUp))
                {
                    // The player index is a big-endian short stored at bytes 3-4 of the event
                    // record.
                    short player_idx = readShort_big(data, 3);
                    if(player_idx == s_selectPlayerIndex && (getTransferType(player_idx) & 0x70) >> 4 == 2)
                    {
                        changeMenuState(1048598);
                        return;
                    }
                }
                i++;
            } while(true);
        }
    }

    /**
     * True if any event of type 1 to 6 refers to the player, whichever teams are involved.
     */
    private static boolean checkPlayerStillInNegotiate(int idx)
    {
        boolean isTran = false;
        for(int i = 0; i < s_eventList.size(); i++)
        {
            byte data[] = (byte[])s_eventList.elementAt(i);
            int eventType = data[0];
            if(eventType > 0 && eventType <= 6)
            {
                short player_idx = readShort_big(data, 3);
                if(player_idx == idx)
                {
                    isTran = true;
                    break;
                }
            }
        }

        return isTran;
    }

    /**
     * Shows one pending event for the player, taken from s_statusEvents at the current status
     * page; a null entry logs an error and draws nothing.
     */
    private static void drawMoreTransferStatus(int player)
    {
        if(s_statusEvents[s_curStatusPage] == null)
        {
            System.out.println("status event error!");
            return;
        }
        int destTeam = s_statusEvents[s_curStatusPage][1] & 0xff;
        int type = s_statusEvents[s_curStatusPage][0];
        drawImageString(g, getPlayerName(player), 120, 48, 0, 2, 1);
        drawImageString(g, (new StringBuffer()).append(getString(1223)).append(":").toString(), 15, 65, 1, 1, 2);
        drawImageString(g, getTeamName(getPlayerTeamID(player)), 220, 65, 1, 4, 1);
        drawImageString(g, (new StringBuffer()).append(getString(1224)).append(":").toString(), 15, 78, 1, 1, 2);
        drawImageString(g, getTeamName(destTeam), 220, 78, 1, 4, 1);
        drawBrokenLine(15, 93, 220, 105, 3, 2, 0);
        drawImageString(g, (new StringBuffer()).append(getString(1225)).append(":").toString(), 15, 100, 1, 1, 2);
        drawImageString(g, (new StringBuffer()).append(getString(928)).append(" ").toString(), 20, 113, 1, 1, 2);
        drawImageString(g, kMoney(getPlayerValue(player)), 220, 113, 1, 4, 1);
        drawImageString(g, type <= 3 ? getString(694) : getString(941), 20, 126, 1, 1, 2);
        // The offered fee is a big-endian int at bytes 5-8 of the event.
        drawImageString(g, (new StringBuffer()).append("").append(kMoney(readInt_big(s_statusEvents[s_curStatusPage], 5))).toString(), 220, 126, 1, 4, 1);
        drawImageString(g, getString(803), 20, 139, 1, 1, 2);
        // Byte 10 is a 1-based index into consecutive string ids starting at 627.
        int pos = s_statusEvents[s_curStatusPage][10];
        drawImageString(g, getString(627 + pos - 1), 220, 139, 1, 4, 1);
        // Types 3 and 6 also carry a contract offer: a monthly salary at bytes 11-14 and a length
        // at byte 17, shown next to the current salary, both multiplied by 12 to give a yearly
        // figure.
        if(type == 3 || type == 6)
        {
            drawBrokenLine(15, 152, 220, 105, 3, 2, 0);
            drawImageString(g, (new StringBuffer()).append(getString(1226)).append(":").toString(), 15, 160, 1, 1, 2);
            int salary = getPlayerSalary(player);
            drawImageString(g, (new StringBuffer()).append(getString(1227)).append(":").toString(), 20, 173, 1, 1, 2);
            drawImageString(g, kMoney(salary * 12), 220, 173, 1, 4, 1);
            drawImageString(g, (new StringBuffer()).append(getString(1228)).append(":").toString(), 20, 186, 1, 1, 2);
            drawImageString(g, kMoney(readInt_big(s_statusEvents[s_curStatusPage], 11) * 12), 220, 186, 1, 4, 1);
            drawImageString(g, getString(936), 20, 199, 1, 1, 2);
            drawImageString(g, (new StringBuffer()).append(s_statusEvents[s_curStatusPage][17]).append(" ").append(getString(698)).toString(), 220, 199, 1, 4, 1);
        }
        // Paging through events is only offered for types 4, 5 and 6, and only when more than one
        // event exists.
        if((type == 4 || type == 6 || type == 5) && s_statusCount > 1)
        {
            drawGirlHelp(getString(517));
            s_curStatusPage = changeSelect(64, 4, s_curStatusPage, s_statusCount, true);
            drawMenuArrow(195, 52, 15, 1);
            drawImageString(g, (new StringBuffer()).append(s_curStatusPage + 1).append(" / ").append(s_statusCount).toString(), 195, 48, 1, 2, 2);
        }
    }

    /**
     * Player detail screen; state 129 is handled separately from the transfer flow, and team ids
     * of 254 and above are treated as a player without a club.
     */
    private static void drawMenuPlayerInfo()
    {
        drawGirlHelp(getString(446));
        int player = s_selectPlayerIndex;
        drawImageString(g, getPlayerName(player), 120, 48, 0, 2, 1);
        drawImageString(g, getString(798), 15, 75, 1, 1, 2);
        int team = getPlayerTeamID(player);
        drawImageString(g, team >= 254 ? getString(1051) : getTeamName(team), 180, 75, 1, 2, 1);
        int birth = getPlayerBirth(player);
        drawImageString(g, getString(799), 15, 90, 1, 1, 2);
        drawImageString(g, getDateString(birth, 1960), 180, 90, 1, 2, 1);
        int age = getPlayerAge(player);
        drawImageString(g, getString(620), 15, 105, 1, 1, 2);
        drawImageString(g, (new StringBuffer()).append("").append(age).toString(), 180, 105, 1, 2, 1);
        // A player without a club is shown with zero salary.
        int salary = team >= 254 ? 0 : getPlayerSalary(player) * 12;
        drawImageString(g, getString(800), 15, 120, 1, 1, 2);
        drawImageString(g, kMoney(salary), 180, 120, 1, 2, 1);
        int contractEnd = getPlayerContractEnd(player);
        drawImageString(g, getString(801), 15, 135, 1, 1, 2);
        drawImageString(g, contractEnd == -1 ? "--/--/----" : (new StringBuffer()).append("").append(getDateString(contractEnd, 2000)).toString(), 180, 135, 1, 2, 1);
        int value = getPlayerValue(player);
        drawImageString(g, getString(802), 15, 150, 1, 1, 2);
        drawImageString(g, kMoney(value), 180, 150, 1, 2, 1);
        String str = "";
        boolean can_trans = true;
        int transType = getTransferType(player);
        // When both bits 0 and 1 are set, the two labels alternate every 10 frames.
        if((transType & 1) != 0 && (transType & 2) != 0)
        {
            if (s_ctrMenu % 20 < 10)
                str = (new StringBuffer()).append(str).append(getString(628)).toString();
            else
                str = (new StringBuffer()).append(str).append(getString(627)).toString();
        } else
        if((transType & 2) != 0)
            str = (new StringBuffer()).append(str).append(getString(628)).toString();
        else
        if((transType & 1) != 0)
            str = (new StringBuffer()).append(str).append(getString(627)).toString();
        // Bits 3 and 2 take priority over the bit 0 and 1 labels and block a transfer; bit 3 is
        // checked first.
        if((transType & 8) != 0)
        {
            str = getString(631);
            can_trans = false;
        } else
        if((transType & 4) != 0)
        {
            can_trans = false;
            str = getString(630);
        }
        // Reference comparison works here only because str is still the same literal assigned
        // above when no branch has changed it.
        if(str == "")
            str = getString(576);
        if(getPlayerTeamID(player) >= 254)
            str = getString(629);
        drawImageString(g, getString(803), 15, 165, 1, 1, 2);
        drawImageString(g, str, 180, 165, 1, 2, 1);
        if(!can_trans && s_ctrMenu % 3 != 0)
            drawStringLines(getString(804), 120, 210, 11, 1, 2, 3, -1);
        spr_menuBlank.SetCurrentPalette(0);
        spr_menuBlank.PaintModule(g, 10, 100, 180, 0);
        drawImageString(g, getString(805), 120, 185, 1, 2, s_ctrMenu % 9 >= 5 ? 1 : 3);
        // The touch area for the confirm button is registered once and then tracked by
        // b_BrowsePlayerOk, which the exit paths below reset so it is registered again next time.
        if(!b_BrowsePlayerOk)
        {
            RegisterRectangle(100, 180, 42, 20, 9999);
            b_BrowsePlayerOk = true;
        }

        System.out.println((new StringBuffer()).append("Dev b_BrowsePlayerOk : ").append(b_BrowsePlayerOk).append(s_needDrawConfirm).append(s_needDrawConfirm1).append(s_needDrawConfirm2).append(s_needDrawConfirm3).toString());
        if(b_BrowsePlayerOk)
        {
            // A touch on the button counts as the confirm key only while no confirmation box is
            // shown, so a tap cannot skip a dialog.
            if((!s_needDrawConfirm && !s_needDrawConfirm1))
            {
                if(!s_needDrawConfirm2)
                {
                    sid = GetSelectedRectangleID();
                    System.out.println((new StringBuffer()).append("Dev ****************************** sid : ").append(sid).toString());
                    if(sid == 9999)
                        keyPressed = 8448;
                }
            }
        }

        if(s_curState == 129)
        {
            if(youthPlayerContractConfirm())
                return;
            if(haveKeyPressed(8448) && can_trans)
            {
                s_needDrawConfirm = true;
                return;
            }
            if(haveKeyPressed(4096))
            {
                s_menuViewMode = 0;
                s_playerListBeginIndex = 0;
                changeMenuState(s_preState);
                return;
            }
        } else
        {
            if(getPlayerTeamID(player) >= 254)
            {
                if(haveKeyPressed(8448))
                {
                    // A player without a club goes straight to a request screen; a repeat request
                    // takes a different state with result type 5.
                    if(is2rdTransferRequest(s_humanTeamBackUp, player))
                    {
                        s_resultType = 5;
                        changeMenuState(1048585);
                    } else
                    {
                        changeMenuState(0x100008);
                    }
                    return;
                }
                if(haveKeyPressed(4096))
                {
                    b_BrowsePlayerOk = false;
                    s_playerListBeginIndex = 0;
                    changeMenuState(s_preState);
                }
                return;
            }
            if(s_needDrawConfirm)
            {
                String s = getString(806);
                drawConfirmRect(s, -1, 1, true);
                if(haveKeyPressed(8448))
                {
                    b_BrowsePlayerOk = false;
                    s_needDrawConfirm = false;
                }
                return;
            }
            // s_needDrawConfirm1 is set when backing out to state 133; confirming with index 0
            // leaves the screen, any other index just closes the box.
            if(s_needDrawConfirm1)
            {
                String s = getString(807);
                drawConfirmRect(s, -1, 1, true);
                if(haveKeyPressed(8448))
                {
                    b_BrowsePlayerOk = false;
                    if(s_confirmIndex == 0)
                    {
                        changeMenuState(s_preState);
                    } else
                    {
                        s_needDrawConfirm1 = false;
                    }
                }
            } else
            if(s_needDrawConfirm2)
            {
                String s = getString(978);
                drawConfirmRect(s, -1, 1, true);
                if(haveKeyPressed(8448))
                {
                    b_BrowsePlayerOk = false;
                    s_needDrawConfirm2 = false;
                }
                return;
            }
            if(haveKeyPressed(8448) && can_trans)
            {
                b_BrowsePlayerOk = false;
                int cnt = 0;
                // Counts filled squad slots: 30 big-endian shorts from the team's 64-byte record,
                // where -1 marks an empty slot.
                for(int i = 0; i < 30; i++)
                    if(readShort_big(s_rsTeamInfo, s_humanTeamBackUp * 64 + i * 2) != -1)
                        cnt++;

                // A squad of 28 or more blocks new signings and shows the full-squad message
                // instead.
                if(cnt >= 28)
                {
                    s_needDrawConfirm2 = true;
                    return;
                }
                // Transfers are only allowed when the month index is 0, 1 or 6; in any other month
                // the closed-window message is shown.
                if(s_curMonthIndex != 0 && s_curMonthIndex != 1 && s_curMonthIndex != 6)
                {
                    s_needDrawConfirm = true;
                } else
                if(is2rdTransferRequest(s_humanTeamBackUp, player))
                {
                	changeMenuState(0x100009);
                } else
                {
                    changeMenuState(0x100007);
                }
                return;
            }
            if(haveKeyPressed(4096))
            {
                b_BrowsePlayerOk = false;
                s_playerListBeginIndex = 0;
                changeMenuState(s_preState);
                if(s_preState == 133)
                    s_needDrawConfirm1 = true;
            }
        }
    }

    // Packed date: bits 9-15 year offset from nBase, bits 5-8 month, bits 0-4 day.
    private static String getDateString(int date, int nBase)
    {
        int day = date & 0x1f;
        int month = date >> 5 & 0xf;
        int year = nBase + (date >> 9 & 0x7f);
        // Arguments are passed as month, day, year.
        return getDataString((new StringBuffer()).append("").append(month).toString(), (new StringBuffer()).append("").append(day).toString(), (new StringBuffer()).append("").append(year).toString());
    }
}
