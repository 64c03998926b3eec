import java.util.Vector;

public final class CState extends Device
{
    public static int s_curState;
    static int s_preState;
    static int s_menuIndex;
    public static String s_leftBottomStr;
    public static String s_rightBottomStr;

    public static boolean s_needDrawConfirm;
    public static boolean s_needDrawConfirm1;
    public static int s_confirmIndex;

    public static int sid;

    public static int s_menuViewMode;

    // negotiation
    static int s_reportType;
    static boolean s_bTalkSuccess;
    static int s_resultType;
    static int s_selectPlayerIndex;
    public static Vector s_eventList;
    static byte[] s_curEvent;
    static boolean registerNews;
    static int s_contractSalary;
    static int s_contractLength;
    static int s_wantedSal;
    public static boolean b_MenuContract;
    public static boolean b_MenuContractArrow;

    public static short[] s_teamBuffer;
    public static byte[] s_ablityBuffer;

    public static byte[] s_allClubAbility;
    public static byte[] s_allClubAbilityRank;
    public static byte[] s_allClubNationCupAblilityRank;
    public static byte[] s_allClubLeagueAims;

    /**
     * Draws and runs the contract screen, which has a salary input row (menu index 0) and a
     * contract length row (menu index 1). Amounts the player types are yearly; stored monthly
     * values are multiplied by 12 for display.
     */
    private static void drawMenuContract() {
        s_updateMenu = true;
        drawBackGround(0, false);
        drawGirlHelp(getString(445));
        drawImageString(g, getPlayerName(s_selectPlayerIndex), 120,
                47, 0, 2, 1);

        drawImageString(g, getString(932), 15, 65, 1, 1, 2);
        drawImageString(g, kMoney(getTeamAvailSal(s_humanTeamBackUp) * 12),
                225, 65, 1, 4, 2);
        drawImageString(g, getString(933), 15, 85, 1, 1, 2);
        int salary = getPlayerSalary(s_selectPlayerIndex);
        // Team ids of 254 and above show a current salary of 0 instead of the player's stored
        // salary.
        if (getPlayerTeamID(s_selectPlayerIndex) >= 254) {
            salary = 0;
        }
        drawImageString(g, getString(800), 20, 100, 1, 1, 2);
        drawImageString(g, kMoney(salary * 12), 225, 100, 1, 4,
                2);
        drawImageString(g, getString(934), 15, 115, 1, 1, 2);
        drawImageString(g, getString(800), 20, 130, 1, 1, 2);
        // The value 88888 is a marker set below when the gap is too large. It shows a fixed string
        // instead of a money amount.
        drawImageString(
                g,
                (s_wantedSal == 88888) ? getString(937)
                        : kMoney(s_wantedSal * 12), 225, 130,
                1, 4, 2);
        drawBrokenLine(15, 145, 220, 145, 3, 2, 0);
        drawImageString(g, getString(694), 15, 160, 1, 1, 2);
        // An empty input shows as 0. Otherwise the text is parsed, so the input must hold only
        // digits.
        drawInputBox(
                getString(935),
                s_inputTextValue.length() == 0 ? kMoney(0)
                        : kMoney(Integer
                                .parseInt(s_inputTextValue.toString())), 20,
                175, 190, s_menuIndex == 0, true, false);
        // s_contractLength is zero-based, so the label shows one more than it. Index 0 uses the
        // singular string 698 and higher values use 699.
        drawSelectList(getString(936),
                s_contractLength + 1 + " "
                        + ((s_contractLength > 0) ? getString(699) : getString(698)), 20,
                190, 190, s_menuIndex == 1, false, s_menuIndex == 1);

        int rightxt0Width = getImageStringLen((s_inputTextValue.length() == 0) ? kMoney(0) : kMoney(Integer
                .parseInt(s_inputTextValue.toString())), 1);

        int rightxt1Width = getImageStringLen((s_contractLength + 1) + " "
                + ((s_contractLength > 0) ? getString(699) : getString(698)), 1);
        // Touch rectangles are registered only once per visit. Every exit path below clears
        // b_MenuContract so they are registered again on the next entry.
        if (!b_MenuContract) {

            // Ids 500 and 502 cover the salary row and ids 501 and 503 cover the length row. The
            // value rectangles are centred on x = 190.
            RegisterRectangle(20, 175,
                    getImageStringLen(getString(935), 1), 9, 500);
            RegisterRectangle(190 - (rightxt0Width >> 1),
                    175, rightxt0Width, 9, 502);
            RegisterRectangle(20, 190,
                    getImageStringLen(getString(936), 1), 9, 501);
            RegisterRectangle(190 - (rightxt1Width >> 1),
                    190, rightxt1Width, 9, 503);
            b_MenuContract = true;
            b_MenuContractArrow = true;
        }
        
        if(b_MenuContract && (s_needDrawConfirm == false))
        {
            sid = GetSelectedRectangleID();
            if (sid > -1) {
            	
                System.out.println("Marlow !!!!!!!!!!!!!!!!!!!!!!!!!!!!!! SID : " +sid);
                // Even ids map to row 0 and odd ids to row 1. For example, 503 - 500 = 3, and 3 %
                // 2 = 1.
                s_menuIndex = (sid - 500) % 2;
                if (sid == 506 || sid == 502) {
                    keyPressed = 4;
                }
                if (sid == 504) {
                    keyPressed = 64;
                }
                if (sid == 505) {
                    keyPressed = 64;
                }
                if (sid == 507 || sid == 503) {
                    keyPressed = 4;
                }
                b_MenuContractArrow = false;
            }

        }

        s_rightBottomStr = getString(213);
        if (s_needDrawConfirm) {
            drawConfirmRect(getString(938), -1, 2, true);
            drawImageString(g, kMoney(s_contractSalary * 12), 120, 150, 1, 2, 1);
            s_needNumKey = false;
            if (haveKeyPressed(8448)) {
                b_MenuContract = false;
                b_MenuContractArrow = false;
                if (s_confirmIndex == 0) {
                    s_inputTextValue.setLength(0);
                    s_isStopInput = true;

                    // In state 131074 a confirmed offer is pushed as event 7 and counts as an
                    // immediate success, skipping the event 3 negotiation path.
                    if (s_curState == 131074) {
                        pushEvent(7, s_selectPlayerIndex, s_contractSalary,
                                s_contractLength + 1, -1);
                        s_reportType = 5;
                        s_bTalkSuccess = true;

                        changeMenuState(131075);
                        return;
                    }
                    byte ecode = -1;
                    int turn = -1;
                    // When there is no current event, -1 is sent for the event code and turn.
                    if (s_curEvent != null) {
                        ecode = s_curEvent[10];
                        turn = readInt_big(s_curEvent, 5);
                    }
                    pushEvent(3, s_selectPlayerIndex, s_contractSalary,
                            s_contractLength + 1, -1, ecode, turn, -1,
                            -1, -1, -1, -1);
                    // The result type depends on which state opened this screen.
                    if (s_preState == 1030) {
                        s_resultType = 3;
                    } else {

                        s_resultType = 4;
                    }
                    changeMenuState(1048585);
                } else {
                    s_needDrawConfirm = false;
                }
            }
        } else if (s_needDrawConfirm1) {
            drawConfirmRect(getString(807), -1, 2, true);
            s_isStopInput = true;
            s_needNumKey = false;
            if (haveKeyPressed(8448)) {
                b_MenuContract = false;
                b_MenuContractArrow = false;
                if (s_confirmIndex == 0) {
                    changeMenuState(s_preState);
                } else {
                    s_needDrawConfirm1 = false;
                }
            }

        } else {
            if (s_menuIndex == 0) {
                s_maxInputNum = 50000;
                updateInputBox(false, true);
            } else if (s_menuIndex == 1) {
                // The wanted salary is recomputed only when the length actually changes, not on
                // every frame.
                int old = s_contractLength;
                s_contractLength = changeSelect(64, 4, s_contractLength, 5,
                        true);
                if (old != s_contractLength) {
                    int pid, fromTid, playId;
                    // Outside states 131074 and 73, a current event with a code from 1 to 6
                    // supplies the player, the source team and the other team. The byte values are
                    // read unsigned.
                    if (s_curState != 131074
                            && s_curState != 73) {
                        if (s_curEvent == null
                                || s_curEvent[0] <= 0
                                || s_curEvent[0] > 6) {
                            pid = s_selectPlayerIndex;
                            fromTid = getPlayerTeamID(pid);
                            playId = s_humanTeamBackUp;
                        } else {
                            pid = readShort_big(s_curEvent, 3);
                            fromTid = s_curEvent[2] & 0xff;
                            playId = s_curEvent[1] & 0xff;
                        }
                    } else {
                        pid = s_selectPlayerIndex;
                        fromTid = playId = s_humanTeamBackUp;
                    }

                    // A lower rating from getPlayerA widens the gap, and the gap raises the wanted
                    // salary.
                    int diff = 60
                            - getPlayerA(pid, fromTid, playId,
                                    s_contractLength + 1);

                    int oSal = getWantedSalary(pid);
                    // Above 40 the player refuses and gets the 88888 marker. From 30 to 40 the
                    // salary scales from 100% to 200% of the base; for example, a gap of 35 gives
                    // 150%, so a base of 200 becomes 300. From 0 to 30 it scales from 25% to 100%;
                    // a gap of 15 gives 25 + 15*75/30 = 62%. Below 0 it is fixed at 25%.
                    if (diff > 40) {
                        s_wantedSal = 88888;
                    } else if (diff >= 30) {
                        s_wantedSal = (100 + (diff - 30) * 100
                                / 10) * oSal / 100;
                    } else if (diff >= 0) {
                        s_wantedSal = (25 + diff * (100 - 25) / (30)) * oSal
                                / 100;
                    } else {
                        s_wantedSal = 25 * oSal / 100;
                    }

                }
            }
            // Row switching runs after the row update, so a key handled by the active row also
            // reaches this call.
            s_menuIndex = changeSelect(1, 16, s_menuIndex, 2, true);

            // check permit
            boolean permitted = true;
            // The typed amount is yearly, so it is compared with the monthly available budget
            // times 12. An empty input is always permitted.
            if (s_inputTextValue.length() > 0) {
                permitted = getTeamAvailSal(s_humanTeamBackUp) * 12 >= Integer
                        .parseInt(s_inputTextValue.toString());
            }

            if (!permitted) {
                s_leftBottomStr = "";
                // The warning is hidden on every third frame, which makes it blink.
                if (s_ctrMenu % 3 != 0) {
                    drawImageString(g, getString(701),
                            120, 210, 1, 2, 3);
                }
            } else {
                s_leftBottomStr = getString(212);
            }

            if (haveKeyPressed(8192) && permitted) {
                b_MenuContract = false;
                b_MenuContractArrow = false;
                if (s_inputTextValue.length() > 0) {
                    // The yearly input is turned into a monthly salary with integer division. For
                    // example, 1200 gives 100 and 1210 also gives 100.
                    s_contractSalary = Integer.parseInt(s_inputTextValue
                            .toString()) / 12;
                } else {
                    s_contractSalary = 0;
                }

                // In state 73 the offer skips the confirm dialog and is pushed straight as event
                // 7.
                if (s_curState == 73) {
                    pushEvent(7, s_selectPlayerIndex, s_contractSalary,
                            s_contractLength + 1, -1);
                    s_reportType = 5;
                    s_bTalkSuccess = true;

                    changeMenuState(74);
                    return;
                }
                s_needDrawConfirm = true;
                return;
            }
            if (haveKeyPressed(4096)) {
                b_MenuContract = false;
                b_MenuContractArrow = false;

                if (s_curState == 131074) {
                    changeMenuState(131072);
                } else if ((s_curState == 1048584)
                        || (s_curState == 1048589)) {
                    s_needDrawConfirm1 = true;
                } else {

                    s_menuViewMode = 0;
                    changeMenuState(72);
                }
                return;
            }
        }
    }

    /**
     * Screen for asking a higher amount in an existing negotiation. s_curEvent must be non-null
     * here because it is read without a check.
     */
    private static void drawMenuAskForMore() {
        System.out.println("draw ask for more");
        int id = GetSelectedWithoutClear();
        if (id > -1) {
            b_MenuContractArrow = false;
        }
        if (anyKeyPressed()) {
            b_MenuContractArrow = false;
        }

        // Ids 504 and 506 act as the two arrow keys. The id is read again with the clearing call
        // so that a press is used only once.
        if (id == 504 || id == 506) {
            registerNews = false;
            id = GetSelectedRectangleID();
            if (id == 504) {
                keyPressed = 64;
            }
            if (id == 506) {
                keyPressed = 4;
            }
        }

        int type = getTransferType(s_selectPlayerIndex);
        boolean isLoaned = (type & 0x02) != 0;

        drawImageString(g, getPlayerName(s_selectPlayerIndex), 120,
                48, 0, 2, 1);
        drawImageString(g, getString(851), 15, 80, 1, 1, 2);
        drawImageString(g, kMoney(getPlayerValue(s_selectPlayerIndex)), 180, 80,
                1, 2, 2);

        drawBrokenLine(15, 100, 225, 100, 3, 2, 0);
        drawImageString(g, getString(940), 15, 120, 1, 1, 2);

        // The previous amount is the big-endian int at offset 5 of the event. It is shown as 0 for
        // loaned players, meaning transfer type bit 0x02 is set.
        int oldSal = readInt_big(s_curEvent, 5);

        if (isLoaned) {
            oldSal = 0;
        }

        drawImageString(g, getString(941), 20, 140, 1, 1, 2);
        drawImageString(g, kMoney(oldSal), 180, 140, 1, 2, 2);

        drawImageString(g, getString(942), 20, 160, 1, 1, 2);
        drawImageString(g, isLoaned ? getString(628)
                : getString(627), 180, 160, 1, 2, 2);
        drawImageString(g, getString(943), 15, 180, 1, 1, 2);

        String desc = isLoaned ? getString(944)
                : (getString(930) + " ");
        int salary = s_inputTextValue.length() == 0 ? 0 : Integer
                .parseInt(s_inputTextValue.toString());
        drawInputBox(desc, kMoney(salary), 20, 200, 180,
                true, true, false);

        drawImageString(g, getString(700), 230, 230, 1, 4, 1);

        drawGirlHelp(getString(447));

        if (s_needDrawConfirm) {
            drawConfirmRect(getString(807), -1, 2, true);

            boolean keep = checkPlayerStillInNegotiate(s_selectPlayerIndex);
            // While the leave prompt is shown, a player no longer in negotiation keeps the low
            // nibble of the transfer type and has bits 0x30 and 0x80 set.
            if (!keep) {
                int old = getTransferType(s_selectPlayerIndex);
                old &= 0x0f;
                old |= 0x30 | 0x80;
                setTransferType(s_selectPlayerIndex, old);
            }

            if (haveKeyPressed(8448)) {
                if (s_confirmIndex == 0) {
                    changeMenuState(s_preState);
                } else {
                    s_needDrawConfirm = false;
                }
            }
            return;
        }
        s_leftBottomStr = getString(212);
        s_rightBottomStr = getString(213);

        s_maxInputNum = 150000;
        updateInputBox(false, false);

        if (haveKeyPressed(8192)) {
            int ask = 0;
            if (s_inputTextValue.length() > 0) {
                ask = Integer.parseInt(s_inputTextValue.toString());
            }
            // The input is cleared before leaving so the next screen starts empty.
            s_inputTextValue.setLength(0);
            s_needNumKey = false;
            s_isStopInput = false;

            pushEvent(5, -1, -1, ask, -1);
            changeMenuState(133);
            return;
        }

        if (haveKeyPressed(4096)) {
            s_needDrawConfirm = true;
            return;
        }
    }

    /**
     * Returns true if the list already holds a live event (code above 0) from this team for this
     * player, in one of the listed code and flag states.
     */
    private static boolean is2rdTransferRequest(int fromTid, int pid) {
        for (int i = 0; i < s_eventList.size(); i++) {
            byte[] eventBuf = (byte[]) s_eventList.elementAt(i);
            int ecode;
            if ((ecode = eventBuf[0]) <= 0)
                continue;

            if (fromTid == (eventBuf[1] & 0xff)
                    && pid == readShort_big(eventBuf, 3)) {
                if (ecode == 1
                        || (ecode == 3 && eventBuf[15] == 1)
                        || (ecode == 2 && eventBuf[9] == 1)
                        || (ecode == 4)
                        || (ecode == 5 && eventBuf[9] == 1)
                        || (ecode == 6 && eventBuf[15] == 1)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks for an event with a code of 9 or less that involves the human team on either side and
     * is not in one of the states treated as finished.
     */
    private static boolean hasTransferNotComplete() {
        for (int i = 0; i < s_eventList.size(); i++) {
            byte[] eventBuf = (byte[]) s_eventList.elementAt(i);
            int ecode;
            if ((ecode = eventBuf[0]) > 9)
                continue;

            if (((eventBuf[1] & 0xff) == s_humanTeamBackUp || (eventBuf[2] & 0xff) == s_humanTeamBackUp)
                    && (ecode != 3 || eventBuf[15] == 2)
                    && (ecode != 2 || eventBuf[9] != 0)
                    && ecode != 1
                    && ecode != 1
                    && ecode != 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * The aim is the midpoint between a rank-based value and an ability-based value, rounded
     * toward the rank-based value. For example, rank aim 1 and ability aim 4 give 1 + (3 >> 1) =
     * 2; rank aim 4 and ability aim 1 give 4 + (-3 >> 1) = 2. Odd league ids use a 1..4 scale and
     * even ids use a 1..5 scale.
     */
    private static byte getLeagueAim(short teamId) {
        int leagueId = getLeagueTeamIndex(teamId);
        byte leagueAim = 0;
        byte tryHardAim = -1;
        byte matchesAim = 0;
        byte abilityAim = 0;
        short league_rank = getTeamLeagueRank(teamId, leagueId);
        // getLeagueTeamByAbility returns the shared s_teamBuffer, so it must be searched before
        // any other call refills that buffer.
        short team_rank_ability = getTeamRankByAbility(teamId,
                getLeagueTeamByAbility(leagueId));

        if ((leagueId & 1) != 0) {
            // try hard
            if (league_rank >= 10) {
                tryHardAim = 1;
            } else if (league_rank >= 7) {
                tryHardAim = 2;
            } else if (league_rank >= 3) {
                tryHardAim = 3;
            } else {
                tryHardAim = 4;
            }
            // matches
            if (team_rank_ability >= 15) {
                matchesAim = 1;
            } else if (team_rank_ability >= 10) {
                matchesAim = 2;
            } else if (team_rank_ability >= 7) {
                matchesAim = 3;
            } else {
                matchesAim = 4;
            }

            leagueAim = matchesAim;
        } else {
            // try hard
            if (league_rank >= 10) {
                tryHardAim = 1;
            } else if (league_rank >= 7) {
                tryHardAim = 2;
            } else if (league_rank >= 4) {
                tryHardAim = 3;
            } else if (league_rank >= 2) {
                // If the team is not found, the league rank is 0. In an even league that leaves
                // the rank aim at -1.
                tryHardAim = 4;
            } else if (league_rank == 1) {
                tryHardAim = 5;
            }
            // matches
            if (team_rank_ability >= 15) {
                matchesAim = 1;
            } else if (team_rank_ability >= 10) {
                matchesAim = 2;
            } else if (team_rank_ability >= 7) {
                matchesAim = 3;
            } else if (team_rank_ability >= 4) {
                matchesAim = 4;
            } else {
                matchesAim = 5;
            }

            leagueAim = matchesAim;
        }

        // average of points and matches
        abilityAim = tryHardAim;
        leagueAim = (byte) (((leagueAim - abilityAim) >> 1) + abilityAim);
        return leagueAim;
    }

    /**
     * Entries hold the rank in the high byte and the team id in the low byte. A team that is not
     * found gets rank 32, which falls into the lowest ability tiers.
     */
    private static byte getTeamRankByAbility(short teamId, short[] backUp) {
        for (int k = 0; k < backUp.length; k++) {
            if (teamId == (short) (backUp[k] & 0xff)) {
                return (byte) ((backUp[k] >> 8) & 0xff);
            }
        }
        return 32;
    }

    private static void getAllClubLeagueAims() {
        s_allClubLeagueAims = new byte[s_allLeagueTeam.length];
        for (int i = 0; i < s_allLeagueTeam.length; i++) {
            s_allClubLeagueAims[i] = getLeagueAim((short) i);
        }
        // The human team's aim is taken from the same table, which is indexed by team id.
        s_myLeagueAim = s_allClubLeagueAims[s_humanTeamBackUp];
    }

    /**
     * s_ablityBuffer has 32 slots, so a league may hold at most 32 teams.
     */
    private static short[] getLeagueTeamByAbility(int leagueId) {
        s_ablityBuffer = new byte[32];
        int playerNum = s_leagueTeamCount[leagueId];
        if (s_teamBuffer == null) {
            s_teamBuffer = new short[32];
        }

        clearShortArray(s_teamBuffer, (short) -1);
        setGetLeagueTeam(s_teamBuffer, leagueId, false);

        // get ability
        for (int i = 0; i < playerNum; i++) {
            // All abilities are computed before any rank is packed in. The ranking loop only keeps
            // the low byte of each team id, so a team id must fit in 8 bits.
            s_ablityBuffer[i] = countTAblityByPlayer(s_teamBuffer[i], false);
        }

        // get rank
        for (int i = 0; i < playerNum; i++) {
            byte ablity = s_ablityBuffer[i];
            // The rank is 1 plus the number of strictly stronger teams, so ties share a rank. For
            // example, abilities 80, 80 and 70 give ranks 1, 1 and 3.
            byte rank = 1;
            for (int j = 0; j < playerNum; j++) {
                if (s_ablityBuffer[j] > ablity) {
                    rank++;
                }
            }
            // rank in the high byte, team id in the low byte
            s_teamBuffer[i] = (short) (rank << 8 | s_teamBuffer[i] & 0xff);
        }
        return s_teamBuffer;
    }

    /**
     * The offset skips the teams of every earlier league class in s_allLeagueTeam. Returns the
     * 1-based position in the class, or 0 when the team is not found.
     */
    private static short getTeamLeagueRank(short teamId, int leagueClassId) {
        short offset = 0;
        short idx = -1;
        for (int i = 0; i < leagueClassId; i++) {
            offset += s_leagueTeamCount[i];
        }
        for (int i = 0; i < s_leagueTeamCount[leagueClassId]; i++) {
            if ((short) (s_allLeagueTeam[offset + i] & 0xff) == teamId) {
                idx = (short) i;
                break;
            }
        }
        return (short) (idx + 1);
    }

    private static short countClubMoneyByAbility(short teamId) {
        byte ability = countTAblityByPlayer(teamId, false);
        short cash;
        // Above 66 the cash rises by 100 per point up to 75. For example, ability 70 gives 500.
        // Above 75 it rises by 2000 per point; for example, 90 gives 30000.
        if (ability <= 66) {
            cash = 100;
        } else if (ability <= 75) {
            cash = (short) (1000 - (75 - ability) * 100);
        } else {
            cash = (short) (50000 - (100 - ability) * 2000);
        }
        return cash;
    }

    private static short countClubMoneyByLeagueRank(short teamId) {
        int leagueClassId = getLeagueTeamIndex(teamId);
        short rank = getTeamLeagueRank(teamId, leagueClassId);
        short cash;
        // Odd classes pay 5 per place above 18th, so rank 10 gives 45, and the winner gets 150.
        // Even classes pay ten times as much: rank 10 gives 450 and the winner gets 1500.
        if ((leagueClassId & 1) != 0) {
            if (rank >= 18) {
                cash = 5;
            } else if (rank > 1) {
                cash = (short) (5 + (18 - rank) * 5);
            } else { // 1
                cash = 150;
            }
        } else {
            if (rank >= 18) {
                cash = 50;
            } else if (rank > 1) {
                cash = (short) (50 + (18 - rank) * 50);
            } else {
                cash = 1500;
            }
        }
        return cash;
    }

    /**
     * When isAbs is true the result is a cash amount; otherwise it is a tier from 0 to 5. A team
     * that is not found gets 0 either way.
     */
    private static short countClubMoneyByChampion(short teamId,
            boolean isAbs) {
        if (s_teamBuffer == null) {
            s_teamBuffer = new short[32];
        }

        // The buffer is not cleared first, so all 32 entries are expected to be filled by this
        // call.
        setGetCupTeamRank(s_teamBuffer, 5, false);

        int rank = 0;
        boolean find = false;
        for (int i = 0; i < 32; i++) {
            if (s_teamBuffer[i] == teamId) {
                rank = i + 1;
                find = true;
                break;
            }
        }

        if (!find) {
            return 0;
        }
        int cash;
        if (rank > 16) {
            cash = isAbs ? 200 : 0;
        } else if (rank > 8) {
            cash = isAbs ? 400 : 1;
        } else if (rank > 4) {
            cash = isAbs ? 800 : 2;
        } else if (rank > 2) {
            cash = isAbs ? 1200 : 3;
        } else if (rank == 2) {
            cash = isAbs ? 1600 : 4;
        } else { // 1
            cash = isAbs ? 3000 : 5;
        }
        return (short) cash;
    }

    private static short countClubMoneyByNationCup(short teamId,
            boolean isAbs) {
        int leagueClassId = getLeagueTeamIndex(teamId);

        if (s_teamBuffer == null) {
            s_teamBuffer = new short[32];
        }

        clearShortArray(s_teamBuffer, (short) -1);
        // Two league classes share each cup, so classes 2 and 3 both use cup 1. Only the first 16
        // places are searched.
        setGetCupTeamRank(s_teamBuffer, leagueClassId >> 1, false);

        int rank = 0;
        boolean find = false;
        for (int i = 0; i < 16; i++) {
            if (s_teamBuffer[i] == teamId) {
                rank = i + 1;
                find = true;
                break;
            }
        }

        if (!find) {
            return 0;
        }

        int cash;
        if (rank > 8) {
            cash = isAbs ? 0 : 1;
        } else if (rank > 4) {
            cash = isAbs ? 100 : 2;
        } else if (rank > 2) {
            cash = isAbs ? 200 : 3;
        } else if (rank == 2) {
            cash = isAbs ? 300 : 4;
        } else { // 1
            cash = isAbs ? 500 : 5;
        }
        return (short) cash;
    }

    private static void initClubAbility() {
        s_allClubAbility = new byte[s_allLeagueTeam.length];
        s_allClubAbilityRank = new byte[s_allLeagueTeam.length];
        s_allClubNationCupAblilityRank = new byte[s_allLeagueTeam.length];
    }

}
