/**
 * Draws and runs the team tactic screen once per frame. Returns true when the screen should close
 * and false to stay on it.
 */
public final class CState extends Device {

    public static String s_leftBottomStr;
    public static String s_rightBottomStr;

    public static boolean s_needDrawConfirm;

    public static boolean s_needDrawConfirm1;
    public static int s_confirmIndex;

    /**
     * Explanation text ids. They are indexed through TEAM_TACTIC_EXPLAIN, not by row.
     */
    public static final int[] STR_TEAM_EXPLAIN = {
        290, 288, 289, 286, 287, 291, 292, 293
    };

    public static boolean b_TeamTactic_registered = false;
    public static boolean b_PlayerTactic_registered = false;

    public static int sidp;

    /**
     * Maps a tactic row (0..9) to an index into STR_TEAM_EXPLAIN. Rows 1 to 3 share entry 1, so
     * they show the same explanation. It must keep 10 entries, one per row in STR_TEAM_TACTIC.
     */
    public static int[] TEAM_TACTIC_EXPLAIN = {
        0, 1, 1, 1, 2, 3, 4, 5, 6, 7
    };
    public static final int[] STR_TEAM_TACTIC = {
        TRANS.PRO, TRANS.HOME_AWAY_POWER, TRANS.PASS_WAY, TRANS.ATTACK_AREA,
        TRANS.COUNTER_ATTACK, TRANS.TOTAL_FOOTBALL, TRANS.FREE_KICK, TRANS.CORNER_KICK,
        TRANS.PENALTY, TRANS.CAPTAIN
    };

    /**
     * Rectangle ids follow one pattern: row i has label id 1+3i, left arrow 2+3i and right arrow
     * 3+3i. For example, row 6 (free kick) is 19, 20 and 21. The sidp checks further down depend
     * on this pattern.
     */
    private static boolean drawTeamTactic(int paraTeamID) {
        // Touch rectangles are registered only once, while the flag is false. Every exit or
        // confirm path clears both flags, so the next entry registers them again.
        if (!b_TeamTactic_registered) {
            Device.RegisterRectangle(100, 63, 6, 10, 2); //rect for verydefensive
            Device.RegisterRectangle(223, 63, 6, 10, 3); //rect for verySttacking

            Device.RegisterRectangle(100, 78, 6, 10, 5); //rect for pressingtype
            Device.RegisterRectangle(223, 78, 6, 10, 6); //rect for pressingtype

            Device.RegisterRectangle(100, 92, 6, 10, 8); //passing type
            Device.RegisterRectangle(223, 92, 6, 10, 9); //passing type

            Device.RegisterRectangle(100, 105, 6, 10, 11); //Attacking Area
            Device.RegisterRectangle(223, 105, 6, 10, 12); //Attacking Area

            Device.RegisterRectangle(100, 119, 6, 10, 14); //CounterAttack
            Device.RegisterRectangle(223, 119, 6, 10, 15);

            Device.RegisterRectangle(100, 133, 6, 10, 17); //TotalFootball
            Device.RegisterRectangle(223, 133, 6, 10, 18);

            Device.RegisterRectangle(100, 147, 6, 10, 20); //FreeKick
            Device.RegisterRectangle(223, 147, 6, 10, 21);

            Device.RegisterRectangle(100, 161, 6, 10, 23); //CornerKick
            Device.RegisterRectangle(223, 161, 6, 10, 24);

            Device.RegisterRectangle(100, 175, 6, 10, 26); //Penalty
            Device.RegisterRectangle(223, 175, 6, 10, 27);

            Device.RegisterRectangle(100, 190, 6, 10, 29); //Caption
            Device.RegisterRectangle(223, 190, 6, 10, 30);
            Device.RegisterRectangle(79, 269, 53, 10, 12001);
        }
        b_ForSubstituteScreen = true;
        BackUpTeamDataForUse();
        drawTeamBg(true, false, paraTeamID);
        // s_selectedIndex must stay within 0..9, or both lookups go out of range.
        Device.drawStringLines(getString(STR_TEAM_EXPLAIN[TEAM_TACTIC_EXPLAIN[s_selectedIndex]]),
                80, 233, 9, 1, 1, 0, -1);

        if (!Device.s_isPause) {
            Device.drawStringLines(getString(664),
                    80, 270, 9, 1, 1, 0, -1);
        }
        int tempPositionY = 0;
        int tempRectID = 1;
        for (int i = 0; i < 10; i++) {
            int tLen = getImageStringLen(getString(STR_TEAM_TACTIC[i]), 1);
            tempPositionY = 64 + 14 * i;
            drawImageString(g, getString(STR_TEAM_TACTIC[i]), 15, tempPositionY, 1, 1, s_selectedIndex == i ? 1 : 2);
            if (!b_TeamTactic_registered) {
                Device.RegisterRectangle(15, 64 + 14 * i, tLen, 9, tempRectID);
            }
            // Steps by 3 so that each label id sits just before its two arrow ids.
            tempRectID += 3;
        }
        b_PlayerTactic_registered = false;
        b_TeamTactic_registered = true;
        //选择箭头
        drawSmallYellowArrow(162, 64 + (14 * s_selectedIndex), 125);

        //teamMoral
        drawImageString(g, getString(1 + CTeam.s_teams[paraTeamID].m_tacticSelTypeForView),
                165, 64, 1, 2, s_selectedIndex == 0 ? 1 : 2);

        //PressType
        String[] tIndexPressTypeNames = {
            Device.getString(665),
            Device.getString(1207),
            Device.getString(666)
        };
        drawImageString(g, "" + tIndexPressTypeNames[CTeam.s_team0.m_pressType], 165, 78, 1, 2,
                s_selectedIndex == 1 ? 1 : 2);

        //Assist
        drawImageString(g, CTeam.s_teams[paraTeamID].m_passType < 5 ? Device.getString(667)
                : CTeam.s_teams[paraTeamID].m_passType > 9 ? Device.getString(668) : Device.getString(576),
                192, 92, 1, 2, s_selectedIndex == 2 ? 1 : 2);
        // Slider knob x is 118 + 3 * value. Values 0..13 give x from 118 to 157; for example, pass
        // type 7 gives 139.
        spr_MenuView.PaintModule(g, 16, 112, 93, 0);
        spr_MenuView.PaintModule(g, 17, 118 + CTeam.s_teams[paraTeamID].m_passType * 3, 92, 0);

        //AttackArea
        drawImageString(g, CTeam.s_teams[paraTeamID].m_offenceType < 5 ? Device.getString(669)
                : CTeam.s_teams[paraTeamID].m_offenceType > 9 ? Device.getString(670) : Device.getString(576),
                192, 106, 1, 2, s_selectedIndex == 3 ? 1 : 2);
        spr_MenuView.PaintModule(g, 16, 112, 107, 0);
        spr_MenuView.PaintModule(g, 17, 118 + CTeam.s_teams[paraTeamID].m_offenceType * 3, 106, 0);

        //conterAttack
        drawImageString(g, "" + (CTeam.s_teams[paraTeamID].m_isConterAttack ? Device.getString(546) : Device.getString(545)),
                165, 120, 1, 2, s_selectedIndex == 4 ? 1 : 2);

        //TotalFootball
        drawImageString(g, "" + (CTeam.s_teams[paraTeamID].m_isTotalFootBall ? Device.getString(546) : Device.getString(545)),
                165, 134, 1, 2, s_selectedIndex == 5 ? 1 : 2);

        //freeKick
        drawImageString(g, Device.playerName[paraTeamID][Device.s_preSubs[paraTeamID][CTeam.s_teams[paraTeamID].m_freeKickPlayerID]],
                165, 148, 1, 2, s_selectedIndex == 6 ? 1 : 2);

        //cornerKick
        drawImageString(g, Device.playerName[paraTeamID][Device.s_preSubs[paraTeamID][CTeam.s_teams[paraTeamID].m_cornerKickPlayerID]],
                165, 162, 1, 2, s_selectedIndex == 7 ? 1 : 2);

        //penalty
        drawImageString(g, Device.playerName[paraTeamID][Device.s_preSubs[paraTeamID][CTeam.s_teams[paraTeamID].m_penaltyPlayerID]],
                165, 176, 1, 2, s_selectedIndex == 8 ? 1 : 2);

        //captain
        drawImageString(g, Device.playerName[paraTeamID][Device.s_preSubs[paraTeamID][CTeam.s_teams[paraTeamID].m_captainPlayerID]],
                165, 190, 1, 2, s_selectedIndex == 9 ? 1 : 2);
        s_leftBottomStr = Device.getString(539);

        s_rightBottomStr = Device.getString(213);
        // While a confirm box is open, the frame ends here, so no tactic input or row change is
        // handled underneath it.
        if (s_needDrawConfirm) {
            drawConfirmRect(getString(671), -1, 2, true);
            if (Device.haveKeyPressed(8448)) {
                b_PlayerTactic_registered = false;
                b_TeamTactic_registered = false;
                // A confirm index of 0 restores the tactic from the human team backup. Any other
                // value only closes the box.
                if (s_confirmIndex == 0) {
                    Device.initialTeamTactic(paraTeamID, Device.s_humanTeamBackUp);
                }
                s_needDrawConfirm = false;
                s_confirmIndex = 0;
                return false;
            } else {
                return false;
            }
        }
        // Second confirm box, opened on leaving. A confirm index of 0 resets team data and closes
        // the screen. Any other value keeps the screen open.
        if (s_needDrawConfirm1) {
            drawConfirmRect(getString(635), -1, 2, true);
            if (Device.haveKeyPressed(8448)) {
                b_PlayerTactic_registered = false;
                b_TeamTactic_registered = false;
                s_needDrawConfirm1 = false;
                if (s_confirmIndex == 0) {
                    s_selectedIndex = 0;
                    s_confirmIndex = 0;

                    resetTeamData(3);
                    return true;
                } else {
                    s_confirmIndex = 0;
                    return false;
                }
            } else {
                return false;
            }
        }


        sidp = GetSelectedRectangleID();//当前鼠标所在区域

        if (s_selectedIndex == 0) {
            // The first row's value changes inside computeTacticChange, not here.
            CTeam.s_teams[paraTeamID].computeTacticChange();
        } else if (s_selectedIndex == 1) { //Press Type
            int SelectedBak = CTeam.s_teams[paraTeamID].m_pressType;
            int SelectedBak1 = CTeam.s_teams[paraTeamID].m_pressType;  //修改PressingType时将队员及自身的压迫模式进行更改
            // Id 5 steps down and id 6 steps up. The result wraps within 0..2.
            if (sidp == 5) {
                CTeam.s_teams[paraTeamID].m_pressType = Device.changeValueLoop(sidp == 5 ? SelectedBak1 - 1 : SelectedBak1 + 1, 3);
            } else if (sidp == 6) {
                CTeam.s_teams[paraTeamID].m_pressType = Device.changeValueLoop(sidp == 5 ? SelectedBak1 - 1 : SelectedBak1 + 1, 3);
            }
            CTeam.s_teams[paraTeamID].m_pressType = changeSelect(64, 4, CTeam.s_teams[paraTeamID].m_pressType, 3, true);
            // Only players whose press type still equals the old team value follow the new one.
            // Players with their own setting keep it. All 18 squad slots are checked.
            for (int i = 0; i < 18; i++) {
                if (CTeam.s_teams[paraTeamID].m_players[i].m_pressType == SelectedBak) {
                    CTeam.s_teams[paraTeamID].m_players[i].m_pressType = CTeam.s_teams[paraTeamID].m_pressType;
                }
            }
        } else if (s_selectedIndex == 2) { //Assisting Type
            int SelectedBak = CTeam.s_teams[paraTeamID].m_passType;
            int SelectedId = 0;
            // Ids 8 and 9 step the pass type down or up, wrapping within 0..13.
            // changeSelectNoCircle then handles key input without wrapping.
            if (sidp == 8) {
                CTeam.s_teams[paraTeamID].m_passType = Device.changeValueLoop(sidp == 8 ? CTeam.s_teams[paraTeamID].m_passType - 1 : CTeam.s_teams[paraTeamID].m_passType + 1, 14);
            } else if (sidp == 9) {
                CTeam.s_teams[paraTeamID].m_passType = Device.changeValueLoop(sidp == 8 ? CTeam.s_teams[paraTeamID].m_passType - 1 : CTeam.s_teams[paraTeamID].m_passType + 1, 14);
            }
            CTeam.s_teams[paraTeamID].m_passType = changeSelectNoCircle(64, 4, CTeam.s_teams[paraTeamID].m_passType, 14, true);
            for (int i = 0; i < 18; i++) {
                CPlayer player = CTeam.s_teams[paraTeamID].m_players[i];
                if (player.m_passType == SelectedBak) {
                    player.m_passType = CTeam.s_teams[paraTeamID].m_passType;
                    // The effective pass type is updated only for players who accept orders. The
                    // others keep their current real pass type.
                    if (player.m_canAcceptOrder) {
                        player.m_realPassType = player.m_passType;
                    }
                }
            }
        } else if (s_selectedIndex == 3) { //Attacking Type
            // Ids 11 and 12 step the offence type down or up, using the same 0..13 range as pass
            // type.
            if (sidp == 11) {
                CTeam.s_teams[paraTeamID].m_offenceType = Device.changeValueLoop(sidp == 11 ? CTeam.s_teams[paraTeamID].m_offenceType - 1 : CTeam.s_teams[paraTeamID].m_offenceType + 1, 14);
            } else if (sidp == 12) {
                CTeam.s_teams[paraTeamID].m_offenceType = Device.changeValueLoop(sidp == 11 ? CTeam.s_teams[paraTeamID].m_offenceType - 1 : CTeam.s_teams[paraTeamID].m_offenceType + 1, 14);
            }
            CTeam.s_teams[paraTeamID].m_offenceType = changeSelectNoCircle(64, 4, CTeam.s_teams[paraTeamID].m_offenceType, 14, true);
        } else if (s_selectedIndex == 4 && Device.haveKeyPressed(68)
                || (s_selectedIndex == 4 && sidp == 14) || (s_selectedIndex == 4 && sidp == 15)) {
            // Counter attack and total football are mutually exclusive. Switching one on clears
            // the other.
            CTeam.s_teams[paraTeamID].m_isConterAttack = !CTeam.s_teams[paraTeamID].m_isConterAttack;
            if (CTeam.s_teams[paraTeamID].m_isConterAttack) {
                CTeam.s_teams[paraTeamID].m_isTotalFootBall = false;
            }
        } else if (s_selectedIndex == 5 && Device.haveKeyPressed(68)
                || (s_selectedIndex == 5 && sidp == 17) || (s_selectedIndex == 5 && sidp == 18)) {
            CTeam.s_teams[paraTeamID].m_isTotalFootBall = !CTeam.s_teams[paraTeamID].m_isTotalFootBall;
            if (CTeam.s_teams[paraTeamID].m_isTotalFootBall) {
                CTeam.s_teams[paraTeamID].m_isConterAttack = false;
            }
        } else if (s_selectedIndex == 6) {  //freeKick //judge the free kicker whether have red card
            // Repeats until the chosen kicker among the 11 slots does not have a card value of 2,
            // which is the red card case. Skipping these players keeps a sent-off player from
            // being picked.
            do {
                if (sidp == 20) {
                    CTeam.s_teams[paraTeamID].m_freeKickPlayerID = Device.changeValueLoop(sidp == 20 ? CTeam.s_teams[paraTeamID].m_freeKickPlayerID - 1 : CTeam.s_teams[paraTeamID].m_freeKickPlayerID + 1, 11);
                } else if (sidp == 21) {
                    CTeam.s_teams[paraTeamID].m_freeKickPlayerID = Device.changeValueLoop(sidp == 20 ? CTeam.s_teams[paraTeamID].m_freeKickPlayerID - 1 : CTeam.s_teams[paraTeamID].m_freeKickPlayerID + 1, 11);
                }
                CTeam.s_teams[paraTeamID].m_freeKickPlayerID = changeSelect(64, 4, CTeam.s_teams[paraTeamID].m_freeKickPlayerID,
                        11, true);
            } while (CTeam.s_teams[paraTeamID].m_players[CTeam.s_teams[paraTeamID].m_freeKickPlayerID].m_card == 2); //判断是否有红牌
        } else if (s_selectedIndex == 7) { //cornerkick
            // Same rule as the free kick: a corner taker with a card value of 2 is skipped.
            do {
                if (sidp == 23) {
                    CTeam.s_teams[paraTeamID].m_cornerKickPlayerID = Device.changeValueLoop(sidp == 23 ? CTeam.s_teams[paraTeamID].m_cornerKickPlayerID - 1 : CTeam.s_teams[paraTeamID].m_cornerKickPlayerID + 1, 11);
                } else if (sidp == 24) {
                    CTeam.s_teams[paraTeamID].m_cornerKickPlayerID = Device.changeValueLoop(sidp == 23 ? CTeam.s_teams[paraTeamID].m_cornerKickPlayerID - 1 : CTeam.s_teams[paraTeamID].m_cornerKickPlayerID + 1, 11);
                }
                CTeam.s_teams[paraTeamID].m_cornerKickPlayerID = changeSelect(64, 4, CTeam.s_teams[paraTeamID].m_cornerKickPlayerID,
                        11, true);
            } while (CTeam.s_teams[paraTeamID].m_players[CTeam.s_teams[paraTeamID].m_cornerKickPlayerID].m_card == 2);
        } else if (s_selectedIndex == 8) {//penalty
            // Same rule as the free kick: a penalty taker with a card value of 2 is skipped.
            do {
                if (sidp == 26) {
                    CTeam.s_teams[paraTeamID].m_penaltyPlayerID = Device.changeValueLoop(sidp == 26 ? CTeam.s_teams[paraTeamID].m_penaltyPlayerID - 1 : CTeam.s_teams[paraTeamID].m_penaltyPlayerID + 1, 11);
                } else if (sidp == 27) {
                    CTeam.s_teams[paraTeamID].m_penaltyPlayerID = Device.changeValueLoop(sidp == 26 ? CTeam.s_teams[paraTeamID].m_penaltyPlayerID - 1 : CTeam.s_teams[paraTeamID].m_penaltyPlayerID + 1, 11);
                }
                CTeam.s_teams[paraTeamID].m_penaltyPlayerID = changeSelect(64, 4, CTeam.s_teams[paraTeamID].m_penaltyPlayerID,
                        11, true);
            } while (CTeam.s_teams[paraTeamID].m_players[CTeam.s_teams[paraTeamID].m_penaltyPlayerID].m_card == 2);
        } else if (s_selectedIndex == 9) {
            // The captain choice wraps over the 11 slots and has no card check.
            if (sidp == 29) {
                CTeam.s_teams[paraTeamID].m_captainPlayerID = Device.changeValueLoop(sidp == 29 ? CTeam.s_teams[paraTeamID].m_captainPlayerID - 1 : CTeam.s_teams[paraTeamID].m_captainPlayerID + 1, 11);
            } else if (sidp == 30) {
                CTeam.s_teams[paraTeamID].m_captainPlayerID = Device.changeValueLoop(sidp == 29 ? CTeam.s_teams[paraTeamID].m_captainPlayerID - 1 : CTeam.s_teams[paraTeamID].m_captainPlayerID + 1, 11);
            }
            CTeam.s_teams[paraTeamID].m_captainPlayerID = changeSelect(64, 4, CTeam.s_teams[paraTeamID].m_captainPlayerID,
                    11, true);
        }


        // A tap on the bottom hint area is turned into key 512, so touch and key open the same
        // confirm box.
        if (sidp == 12001) {//详细说明
            keyPressed = 512;
        }
        // The restore confirm box is offered only when the game is not paused. This matches the
        // hint text drawn above.
        if (Device.haveKeyPressed(512) && !Device.s_isPause) {

            s_needDrawConfirm = true;
        }
        // Leaving through key 4096 closes the screen at once when compareTeamDataChange returns
        // true. Otherwise it asks for confirmation first.
        if (Device.haveKeyPressed(4096)) {//判断球队战术是否发生改变
            b_PlayerTactic_registered = false;
            b_TeamTactic_registered = false;
            if (compareTeamDataChange()) {
                s_selectedIndex = 0;
                resetTeamData(3);
                return true;
            } else {
                s_needDrawConfirm1 = true;
            }
        } else if (Device.haveKeyPressed(8192)) {
            b_PlayerTactic_registered = false;
            b_TeamTactic_registered = false;
            s_selectedIndex = 0;
            return true;
        }
        // A tap on a row label (id 1+3i) selects row i.
        if (sidp == 1) {//一般性战术
            if (s_selectedIndex != 0) {
                s_selectedIndex = 0;
            }
        } else if (sidp == 4) {
            if (s_selectedIndex != 1) {
                s_selectedIndex = 1;
            }
        } else if (sidp == 7) {
            if (s_selectedIndex != 2) {
                s_selectedIndex = 2;
            }
        } else if (sidp == 10) {
            if (s_selectedIndex != 3) {
                s_selectedIndex = 3;
            }
        } else if (sidp == 13) {
            if (s_selectedIndex != 4) {
                s_selectedIndex = 4;
            }
        } else if (sidp == 16) {
            if (s_selectedIndex != 5) {
                s_selectedIndex = 5;
            }
        } else if (sidp == 19) {
            if (s_selectedIndex != 6) {
                s_selectedIndex = 6;
            }
        } else if (sidp == 22) {
            if (s_selectedIndex != 7) {
                s_selectedIndex = 7;
            }
        } else if (sidp == 25) {
            if (s_selectedIndex != 8) {
                s_selectedIndex = 8;
            }
        } else if (sidp == 28) {
            if (s_selectedIndex != 9) {
                s_selectedIndex = 9;
            }
        }
        // Key navigation over the 10 rows runs after any touch selection, so both can change the
        // row in the same frame.
        s_selectedIndex = changeSelect(1, 16, s_selectedIndex, 10, true);
        System.out.println("s_selectedIndex : "+s_selectedIndex);
        return false;
    }
}
