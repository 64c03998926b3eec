public final class CState extends Device {

    public static String s_leftBottomStr;
    public static String s_rightBottomStr;
    public static boolean s_needDrawConfirm;
    public static boolean s_needDrawConfirm1;
    public static int s_confirmIndex;
    public static boolean s_isChangetoPlayerTactic;
    public static final int[] STR_TEAM_EXPLAIN;
    public static boolean b_TeamTactic_registered;
    public static boolean b_PlayerTactic_registered;
    public static int sidp;
    public static final int[] STR_PLAYER_TACTIC;
    public static int[] PLAYER_TACTIC_EXPLAIN;
    public static byte[] s_tmp_team_data;
    public static byte[] s_tmp_team_data_compare;
    public static boolean s_hasBackUp;

    /**
     * Draws and runs one frame of the player tactic screen for the given team. Returns true when
     * the screen should close, false to stay.
     */
    private static boolean drawPlayerTactic(int team) {
        // Touch rectangles are registered only on the first frame after a reset of this flag; IDs
        // 2/3, 5/6 ... 20/21 are the left/right arrows for rows 0 to 6, and 12000/12001 are the
        // bottom explanation and button areas.
        if (!b_PlayerTactic_registered) {
            ClearRegisteredTouchScreenRectangles();
            RegisterRectangle(100, 79, 6, 9, 2); //left
            RegisterRectangle(223, 79, 6, 9, 3); //right
            RegisterRectangle(100, 96, 6, 9, 5); //left
            RegisterRectangle(223, 96, 6, 9, 6); //right
            RegisterRectangle(100, 112, 6, 9, 8); //left
            RegisterRectangle(223, 112, 6, 9, 9); //right
            RegisterRectangle(100, 128, 6, 9, 11); //left
            RegisterRectangle(223, 128, 6, 9, 12); //right
            RegisterRectangle(100, 144, 6, 9, 14); //left
            RegisterRectangle(223, 144, 6, 9, 15); //right
            RegisterRectangle(100, 161, 6, 9, 17); //left
            RegisterRectangle(223, 161, 6, 9, 18); //right
            RegisterRectangle(100, 176, 6, 9, 20); //left
            RegisterRectangle(223, 176, 6, 9, 21); //right
            RegisterRectangle(45, 219, 186, 10, 12000);
            RegisterRectangle(79, 269, 53, 10, 12001);
        }
        b_ForSubstituteScreen = true;
        // Snapshot is taken only once per edit session, so changes made on earlier frames are
        // compared against the entry state.
        BackUpTeamDataForUse();
        drawTeamBg(true, false, team);
        if (s_isChangetoPlayerTactic) {
            drawStringLines(getString(STR_TEAM_EXPLAIN[17]), 120, 220, 9, 1, 2, 1, -1);
        }
        drawStringLines(getString(STR_TEAM_EXPLAIN[PLAYER_TACTIC_EXPLAIN[s_selectedIndex]]), 80, 233, 9, 1, 1, 0, -1);
        //---bottom-----------------------------------------------
        if (!s_isPause) {
            drawStringLines(getString(664), 80, 270, 9, 1, 1, 0, -1);
        }
        for (int i = 0, j = 1; i < 7; i++, j += 3) {
            drawImageString(g, getString(STR_PLAYER_TACTIC[i]), 15, 80 + 16 * i, 1, 1, (s_selectedIndex == i) ? 1 : 2);
            if (!b_PlayerTactic_registered) {
                // Row label IDs are 1, 4, 7 ... 19, one below each row's left arrow ID.
                RegisterRectangle(15, 80 + 16 * i, getImageStringLen(getString(STR_PLAYER_TACTIC[i]), 1), 9, j);
            }
        }
        b_PlayerTactic_registered = true;
        // Clearing the other screen's flag makes the team tactic screen re-register its rectangles
        // when it is shown next.
        b_TeamTactic_registered = false;
        drawSmallYellowArrow(162, 80 + 16 * s_selectedIndex, 125);
        CPlayer player = CTeam.s_teams[team].m_players[Device.s_preSubs[team][s_basicSettingPlayerID]];
        String[] role = new String[]{
            (player.m_role == 0) ? getString(646) : (player.m_role == 1) ? getString(647) : (player.m_role == 2) ? getString(648) : getString(649)
        };
        drawImageString(g, role[0] + "  " + Device.playerName[team][Device.s_preSubs[team][s_basicSettingPlayerID]], 165, 80, 1, 2, (s_selectedIndex == 0) ? 1 : 2);
        String[] nameStr = new String[]{getString(665), getString(1207), getString(666)};
        drawImageString(g, "" + nameStr[player.m_pressType], 165, 80 + 16, 1, 2, (s_selectedIndex == 1) ? 1 : 2);
        // passType 0 to 4, 5 to 9 and 10 to 14 each pick one of three labels; the marker moves 3
        // pixels per step.
        drawImageString(g, (player.m_passType < 5) ? getString(667) : (player.m_passType > 9) ? getString(668) : getString(576), 192, 80 + 16 + 16, 1, 2, (s_selectedIndex == 2) ? 1 : 2);

        spr_MenuView.PaintModule(g, 16, 112, 80 + 16 + 16 + 1, 0);
        spr_MenuView.PaintModule(g, 17, 112 + 6 + player.m_passType * 3, 80 + 16 + 16, 0);

        nameStr = new String[]{getString(678), getString(576), getString(679)};
        drawImageString(g, "" + nameStr[player.m_forwardType], 165, 80 + 16 * 3, 1, 2, (s_selectedIndex == 3) ? 1 : 2);
        drawImageString(g, "" + ((player.m_longShotType) ? getString(679) : getString(576)), 165, 80 + 16 * 4, 1, 2, (s_selectedIndex == 4) ? 1 : 2);
        drawImageString(g, "" + ((player.m_throughBallType) ? getString(679) : getString(576)), 165, 80 + 16 * 5, 1, 2, (s_selectedIndex == 5) ? 1 : 2);
        drawImageString(g, "" + ((player.m_controlBallType) ? getString(679) : getString(576)), 165, 80 + 16 * 6, 1, 2, (s_selectedIndex == 6) ? 1 : 2);
        if (s_needDrawConfirm) {
            drawConfirmRect(getString(671), -1, 2, true);
            if (haveKeyPressed(8448)) {
                b_TeamTactic_registered = false;
                b_PlayerTactic_registered = false;
                // Confirm index 0 accepts; only then are this team's player tactics reset to
                // defaults.
                if (s_confirmIndex == 0) {
                    initialPlayerTactic(team);
                }
                s_needDrawConfirm = false;
                s_confirmIndex = 0;
                return false;
            }
            return false;
        }
        if (s_needDrawConfirm1) {
            drawConfirmRect(getString(635), -1, 2, true);
            if (haveKeyPressed(8448)) {
                b_TeamTactic_registered = false;
                b_PlayerTactic_registered = false;
                s_needDrawConfirm1 = false;
                // Accepting the discard restores only the player tactic block (focus 4) from the
                // backup before leaving.
                if (s_confirmIndex == 0) {
                    s_confirmIndex = 0;
                    s_selectedIndex = 0;
                    CState.resetTeamData(4);
                    return true;
                }
                s_confirmIndex = 0;
                return false;
            }
            return false;
        }
        //---bottom-----------------------------------------------
        s_leftBottomStr = getString(539);
        s_rightBottomStr = getString(213);
        sidp = GetSelectedRectangleID();
        if (s_selectedIndex == 0) {
            if (sidp == 2 || sidp == 3) {
                if (sidp == 2) {
                    s_basicSettingPlayerID--;
                } else {
                    s_basicSettingPlayerID++;
                }
                // Player selection wraps over the 11 starting players.
                s_basicSettingPlayerID = changeValueLoop(s_basicSettingPlayerID, 11);
            }
            s_basicSettingPlayerID = changeSelect(64, 4, s_basicSettingPlayerID, 11, true);
        } else if (s_selectedIndex == 1) {
            if (sidp == 5 || sidp == 6) {
                if (sidp == 5) {
                    player.m_pressType--;
                } else {
                    player.m_pressType++;
                }
                player.m_pressType = changeValueLoop(player.m_pressType, 3);
            }
            player.m_pressType = changeSelect(64, 4, player.m_pressType, 3, true);
        } else if (s_selectedIndex == 2) {
            // Pass type is clamped to 0 to 14 rather than wrapped: the arrows act only when a step
            // stays in range.
            if (sidp == 8 && player.m_passType > 0) {
                if (sidp == 8) {
                    player.m_passType--;
                } else {
                    player.m_passType++;
                }
                player.m_passType = changeValueLoop(player.m_passType, 14);
            } else if (sidp == 9 && player.m_passType < 14) {
                if (sidp == 8) {
                    player.m_passType--;
                } else {
                    player.m_passType++;
                }
                player.m_passType = changeValueLoop(player.m_passType, 14);
            }
            player.m_passType = changeSelectNoCircle(64, 4, player.m_passType, 14, true);
        } else if (s_selectedIndex == 3) {
            if (sidp == 11 || sidp == 12) {
                if (sidp == 11) {
                    player.m_forwardType--;
                } else {
                    player.m_forwardType++;
                }
                player.m_forwardType = changeValueLoop(player.m_forwardType, 3);
            }
            player.m_forwardType = changeSelect(64, 4, player.m_forwardType, 3, true);
        } else if (haveKeyPressed(68) || sidp == 14 || sidp == 15 || sidp == 17 || sidp == 18 || sidp == 20 || sidp == 21) {
            if (s_selectedIndex == 4) {
                player.m_longShotType = !player.m_longShotType;
            } else if (s_selectedIndex == 5) {
                player.m_throughBallType = !player.m_throughBallType;
            } else if (s_selectedIndex == 6) {
                player.m_controlBallType = !player.m_controlBallType;
            }
        }
        // Touch on the bottom areas is mapped onto key codes so the key handling below treats both
        // alike.
        if (sidp == 12001) {
            keyPressed = 512;
        }
        if (sidp == 12000) {
            keyPressed = 2048;
        }
        // The reset-to-default confirm cannot be opened while paused.
        if (haveKeyPressed(512) && !s_isPause) {
            s_needDrawConfirm = true;
        }
        if (haveKeyPressed(4096)) {
            // Unchanged data leaves directly; any edit instead raises the second confirm dialog
            // before discarding.
            if (compareTeamDataChange()) {
                b_PlayerTactic_registered = false;
                b_TeamTactic_registered = false;
                s_selectedIndex = 0;
                resetTeamData(4);
                return true;
            }
            s_needDrawConfirm1 = true;
        } else if (haveKeyPressed(8192)) {
            b_TeamTactic_registered = false;
            b_PlayerTactic_registered = false;
            s_selectedIndex = 0;
            return true;
        }
        // Touching a row label moves the selection to that row.
        if (sidp == 1) {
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
        }
        // Vertical navigation wraps over the 7 rows.
        s_selectedIndex = changeSelect(1, 16, s_selectedIndex, 7, true);
        return false;
    }

    private static void BackUpTeamDataForUse() {
        if (!s_hasBackUp) {
            BackUpTeamData(s_tmp_team_data);
        }
    }

    // Layout: 30 substitution slots, formation, 11 x (towards, gridX, gridY), 11 team tactic values, 11 x 6 player tactic values
    private static void BackUpTeamData(byte[] data) {
        // Setting this before any write means later BackUpTeamDataForUse calls skip the snapshot,
        // so s_tmp_team_data keeps the state from the first entry; the compare call also sets it.
        s_hasBackUp = true;
        int cur = 0;
        CTeam tt = CTeam.s_team0;
        for (int i = 0; i < 30; i++) {
            data[cur++] = Device.s_preSubs[0][i];
        }
        data[cur++] = (byte) Device.Team0selForm;
        for (int i = 0; i < 11; i++) {
            data[cur++] = (byte) tt.m_players[i].m_towardsGrid;
            data[cur++] = (byte) tt.m_players[i].m_formationGridX;
            data[cur++] = (byte) tt.m_players[i].m_formationGridY;
        }
        data[cur++] = (byte) tt.m_tacticSelType;
        data[cur++] = (byte) tt.m_tacticSelTypeForView;
        data[cur++] = (byte) tt.m_pressType;
        data[cur++] = (byte) tt.m_passType;
        data[cur++] = (byte) tt.m_offenceType;
        data[cur++] = (byte) (tt.m_isConterAttack?1:0);
        data[cur++] = (byte) (tt.m_isTotalFootBall?1:0);
        data[cur++] = (byte) tt.m_freeKickPlayerID;
        data[cur++] = (byte) tt.m_cornerKickPlayerID;
        data[cur++] = (byte) tt.m_penaltyPlayerID;
        data[cur++] = (byte) tt.m_captainPlayerID;

        for (int i = 0; i < 11; i++) {
            CPlayer player = tt.m_players[i];
            data[cur++] = (byte) player.m_pressType;
            data[cur++] = (byte) player.m_passType;
            data[cur++] = (byte) player.m_forwardType;
            data[cur++] = (byte) (player.m_longShotType ? 1 : 0);
            data[cur++] = (byte) (player.m_throughBallType ? 1 : 0);
            data[cur++] = (byte) (player.m_controlBallType ? 1 : 0);
        }
    }

    private static boolean compareTeamDataChange() {
        BackUpTeamData(s_tmp_team_data_compare);
        int i = 0;
        // Walks the fresh snapshot against the stored backup byte by byte; i stops at the first
        // mismatch or at the array length.
        while (i != s_tmp_team_data_compare.length && s_tmp_team_data_compare[i] == s_tmp_team_data[i]) {
            i++;
        }
        // Returns true when nothing changed, so callers read true as "no edits to confirm" and
        // leave at once.
        if (i == s_tmp_team_data_compare.length) {
            return true;
        }
        return false;
    }

    private static void resetTeamData(int focus) {
        int cur = 0;
        CTeam tt = CTeam.s_team0;
        switch (focus) {
            case 0:
                // swap players back until every slot matches the backup
                for (int i = 0; i != 30;) {
                    if (s_tmp_team_data[i] != Device.s_subs[0][i]) {
                        int nextIndex = 0;
                        // Looks up where the player now in slot i sits in the backup; if not
                        // found, nextIndex ends at 30 and is still passed on.
                        while (nextIndex < 30 && Device.s_subs[0][i] != s_tmp_team_data[nextIndex]) {
                            nextIndex++;
                        }
                        changePlayerInMenu(0, i, nextIndex, 10);
                    }
                    if (s_tmp_team_data[i] == Device.s_subs[0][i]) {
                        i++;
                    }
                }
                System.arraycopy(s_tmp_team_data, 0, Device.s_preSubs[0], 0, 30);
                System.arraycopy(s_tmp_team_data, 0, Device.s_subs[0], 0, 30);
                if (!s_isPause) {
                    // The first-substitution list is only restored outside a pause.
                    System.arraycopy(s_tmp_team_data, 0, Device.s_firstSubs[0], 0, 30);
                }

                checkPlayerChange();
                break;
            case 1:
                if (Device.Team0selForm != s_tmp_team_data[30]) {
                    Device.Team0selForm = s_tmp_team_data[30];
                    tt.loadFormation(Device.Team0selForm);
                }
                break;
            case 2:
                // Offset 31 follows the 30 substitution slots and the formation byte; each player
                // then takes 3 bytes, so this block spans 31 to 63.
                cur = 31;
                for (int i = 0; i < 11; i++) {
                    CPlayer player = tt.m_players[i];
                    player.m_towardsGrid = s_tmp_team_data[cur++];
                    player.m_formationGridX = s_tmp_team_data[cur++];
                    player.m_formationGridY = s_tmp_team_data[cur++];
                    player.m_attackGridX = player.m_formationGridX + 4;
                    if (player.m_role == 1) {
                        // Defend position is pulled toward a grid origin of -16 by role: role 1
                        // halves the distance, role 2 keeps two thirds, role 3 three quarters.
                        // With formationGridX 8: role 1 gives 24/2-16 = -4, role 2 gives 48/3-16 =
                        // 0, role 3 gives 72/4-16 = 2. Other roles keep their previous
                        // defendGridX.
                        player.m_defendGridX = (player.m_formationGridX + 16) / 2 - 16;
                    } else if (player.m_role == 2) {
                        player.m_defendGridX = (player.m_formationGridX + 16) * 2 / 3 - 16;
                    } else if (player.m_role == 3) {
                        player.m_defendGridX = (player.m_formationGridX + 16) * 3 / 4 - 16;
                    }
                }
                break;
            case 3:
                // Offsets 64 to 74 hold the 11 team tactic values written by BackUpTeamData after
                // the 33 position bytes (31 + 33 = 64).
                tt.m_tacticSelType = s_tmp_team_data[64];
                tt.m_tacticSelTypeForView = s_tmp_team_data[65];
                tt.m_pressType = s_tmp_team_data[66];
                tt.m_passType = s_tmp_team_data[67];
                tt.m_offenceType = s_tmp_team_data[68];
                tt.m_isConterAttack = s_tmp_team_data[69] == 1;
                tt.m_isTotalFootBall = s_tmp_team_data[70] == 1;
                tt.m_freeKickPlayerID = s_tmp_team_data[71];
                tt.m_cornerKickPlayerID = s_tmp_team_data[72];
                tt.m_penaltyPlayerID = s_tmp_team_data[73];
                tt.m_captainPlayerID = s_tmp_team_data[74];
                break;
            case 4:
                // Offset 75 starts the 11 x 6 player tactic bytes, so the full layout needs
                // s_tmp_team_data of at least 141 bytes.
                cur = 75;
                for (int i = 0; i < 11; i++) {
                    CPlayer player = tt.m_players[i];
                    player.m_pressType = s_tmp_team_data[cur++];
                    player.m_passType = s_tmp_team_data[cur++];
                    player.m_forwardType = s_tmp_team_data[cur++];
                    player.m_longShotType = s_tmp_team_data[cur++] == 1;
                    player.m_throughBallType = s_tmp_team_data[cur++] == 1;
                    player.m_controlBallType = s_tmp_team_data[cur++] == 1;
                }
                break;
            default:
                break;
        }
    }

}
