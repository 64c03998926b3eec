public final class CState extends Device {
    static boolean s_enterFixtuer;
    public static int[] CHAMPION_AIMS;
    public static int[] NATION_CUP_AIMS;
    static boolean registerMonthFixture;
    public static int s_monthFixtureIndex;
    public static int MONTH_FIXTURE_TYPE_ALLCYCLE;
    public static int MONTH_FIXTURE_TYPE_NATIONCUP;

    public static int MONTH_FIXTURE_TYPE_UNKNOWNCUP;
    public static int MONTH_FIXTURE_TYPE_RESULT;
    public static int s_fixtureTopJust;

    /**
     * Draws the month grid of eight day cells in two columns and four rows, and handles touch and
     * key input for it. Touch cells 0 to 7 line up with s_selectedIndex, so even indices are the
     * left column.
     */
    private static void drawMonthFixture() {
        if (registerMonthFixture) {
            // The touch rectangles are registered once, then the flag stays off until the
            // selection is confirmed or the screen is left.
            RegisterRectangle(41, 68, 90, 36, 0);
            RegisterRectangle(136, 68, 90, 36, 1);
            RegisterRectangle(41, 110, 90, 36, 2);
            RegisterRectangle(136, 110, 90, 36, 3);
            RegisterRectangle(41, 150, 90, 36, 4);
            RegisterRectangle(136, 150, 90, 36, 5);
            RegisterRectangle(41, 192, 90, 36, 6);
            RegisterRectangle( 136, 192, 90, 36, 7);
            registerMonthFixture = false;
        }
        int rectId = GetSelectedRectangleID();
        // touching the already selected day acts as the confirm key
        if (s_selectedIndex == rectId) {
            // The extra reads of the selected rectangle come right after it is used and before the
            // rectangles are cleared, so the same touch is not taken as a second selection.
            GetSelectedRectangleID();
            keyPressed = 8448;
            ClearRegisteredTouchScreenRectangles();
            registerArrow = false;
            drawArrow = false;
            drawArrowV = false;
            drawArrowH = false;
            registerMonthFixture = true;
        }
        // Only IDs 0 to 7 are day cells. A negative ID means no rectangle was touched, and it
        // leaves the current selection as it is.
        if (rectId > -1 && rectId < 8) {
            s_selectedIndex = rectId;
            GetSelectedRectangleID();
        }
        System.out.println("s_selectedIndex:" + s_selectedIndex);
        drawMonthWork(s_selectedIndex, true, s_curMonthIndexInFixture);
        if (haveKeyPressed(1)) {
            s_menuSclBarLeft1 = 64;
            // Moving up or down skips a whole row of two days; adding 8 before the modulo keeps
            // the index non-negative, so from day 0 the selection wraps to day 6.
            s_selectedIndex = ((s_selectedIndex - 2) + 8) % 8;
        } else if (haveKeyPressed(16)) {
            s_menuSclBarLeft1 = 64;
            s_selectedIndex = (s_selectedIndex + 2) % 8;
        }
        if (haveKeyPressed(64)) {
            s_menuSclBarLeft1 = 64;
            // Even indices are the left column. Moving left from there changes month instead of
            // day, and the day shifts to the right column unless the month is already the first.
            if ((s_selectedIndex & 1) == 0) {
                if (s_curMonthIndexInFixture != 0) {
                    s_selectedIndex++;
                }
                s_curMonthIndexInFixture = changeSelectNoCircle(64, 4, s_curMonthIndexInFixture, 12, true);
                decodeMonthWork(s_curMonthIndexInFixture, s_myLeagueIndex, true, false);
                return;
            }
            s_selectedIndex--;
        } else if (haveKeyPressed(4)) {
            s_menuSclBarLeft1 = 64;
            // Odd indices are the right column. Moving right from there advances the month, and
            // the day shifts back to the left column unless the month is already the last of 12.
            if ((s_selectedIndex & 1) != 0) {
                if (s_curMonthIndexInFixture != 11) {
                    s_selectedIndex--;
                }
                s_curMonthIndexInFixture = changeSelectNoCircle(64, 4, s_curMonthIndexInFixture, 12, true);
                decodeMonthWork(s_curMonthIndexInFixture, s_myLeagueIndex, true, false);
                return;
            }
            s_selectedIndex++;
        } else if (haveKeyPressed(8448)) {
            if (s_canPressed) {
                decodeMonthWork(s_curMonthIndexInFixture, s_myLeagueIndex, false, false);
                deCodeCurWork(s_selectedIndex, true, s_curMonthIndexInFixture, 2, -1);
                s_enterFixtuer = true;
                s_selectedIndexBack = s_selectedIndex;
                changeMenuState(4194308);
                int dayWorkType = s_dayWorkType;
                s_dayWorkType = 0;
                // Each month holds eight day slots, so the schedule key is month * 8 + day + 1;
                // for month 2, day 5 it is 22. The work type is captured before s_dayWorkType is
                // cleared, so the saved value is the one passed on.
                decodeSchedule(true, (s_curMonthIndexInFixture << 3) + s_selectedIndexBack + 1, dayWorkType, true);
                return;
            } else if (s_canGoFriend) {
                s_curDayIndexInFixture = s_selectedIndex;
                changeMenuState(138);
                return;
            } else {
                return;
            }
        } else if (haveKeyPressed(4096)) {
            // Re-arming the registration flag makes the eight touch rectangles come back the next
            // time this screen is drawn.
            registerMonthFixture = true;
            s_enterFixtuer = false;
            changeMenuState(2048);
            s_selectedIndex = 0;
            return;
        } else {
            return;
        }

    }

    /**
     * Draws up to five fixture rows, starting at s_monthFixtureIndex. How teams are looked up
     * depends on fixtureType: the result, all-cycle, nation cup and unknown cup types each have a
     * branch, and any other value is taken as the group stage.
     */
    private static void drawMonthFixtureDetail(short[] teams, int matchCount, int fixtureType) {
        boolean drawLeft;
        if (matchCount < 5) {
            // With fewer than five rows the list is pushed down to stay centred. Each missing row
            // adds half of the 18-pixel row height, so 3 matches give an offset of 18.
            s_fixtureTopJust = (5 - matchCount) * 9;
        } else {
            s_fixtureTopJust = 0;
        }
        int index = s_monthFixtureIndex;
        int teamA = s_monthFixtureIndex;
        while (true) {
            if (index >= s_monthFixtureIndex + 5) {
                break;
            } else if (MONTH_FIXTURE_TYPE_RESULT == fixtureType) {
                // s_resultAll holds four values per match: home, away, home goals and away goals.
                // A -1 home slot ends the list early.
                if (index >= s_resultAll.length >> 2 || s_resultAll[index << 2] == -1 || index > matchCount) {
                    break;
                }
                // The human player's team flag is hidden for 3 of every 9 frames, which makes it
                // blink.
                if (teams[s_resultAll[index << 2]] != s_humanTeamBackUp || ctrGame % 9 > 5) {
                    drawFlag(g, teams[s_resultAll[index << 2]], 50, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                }
                if (teams[s_resultAll[(index << 2) + 1]] != s_humanTeamBackUp || ctrGame % 9 > 5) {
                    drawFlag(g, teams[s_resultAll[(index << 2) + 1]], 170, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                }
                drawImageString(g, s_teamShortName[teams[s_resultAll[(index << 2) + 1]]], 195, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 1, 1);
                drawImageString(g, s_teamShortName[teams[s_resultAll[index << 2]]], 45, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 4, 1);
                drawImageString(g, " : ", 120, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 2, 1);
                drawImageString(g, s_resultAll[(index << 2) + 2] + "", 110, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 2, 1);
                drawImageString(g, s_resultAll[(index << 2) + 3] + "", 130, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 2, 1);
                index++;
            } else if (MONTH_FIXTURE_TYPE_ALLCYCLE == fixtureType) {
                // Slots holding -1 are skipped without taking a display row, so teamA can run
                // ahead of index.
                if (teamA > s_ALLTeamCycle.length - 1) {
                    break;
                } else if (s_ALLTeamCycle[teamA] == -1) {
                    teamA++;
                } else {
                    // bit 0x40 tells which side of the pairing this team plays on
                    if ((s_ALLTeamCycle[teamA] & 64) == 0) {
                        drawLeft = true;
                    } else {
                        drawLeft = false;
                    }
                    // The low six bits give the opponent's index, so at most 64 teams can be
                    // addressed.
                    int teamA2 = drawLeft ? teamA : s_ALLTeamCycle[teamA] & 63;
                    int teamB = drawLeft ? s_ALLTeamCycle[teamA] & 63 : teamA;
                    if (teams[teamA2] != s_humanTeamBackUp || ctrGame % 9 > 5) {
                        drawFlag(g, teams[teamA2], 50, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                    }
                    if (teams[teamB] != s_humanTeamBackUp || ctrGame % 9 > 5) {
                        drawFlag(g, teams[teamB], 170, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                    }
                    drawImageString(g, s_teamShortName[teams[teamA2]], 45, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 4, 1);
                    drawImageString(g, s_teamShortName[teams[teamB]], 195, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 1, 1);
                    drawImageString(g, ":", 120, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 2, 1);
                    teamA++;
                    index++;
                }
            } else if (MONTH_FIXTURE_TYPE_NATIONCUP == fixtureType) {
                if (index >= matchCount) {
                    break;
                }
                if (teams[index] != s_humanTeamBackUp || ctrGame % 9 > 5) {
                    drawFlag(g, teams[index], 50, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                }
                // In the nation cup the pairings are mirrored: row i plays slot 2n-1-i, so with 4
                // matches slot 0 meets slot 7.
                if (teams[(matchCount << 1) - 1 - index] != s_humanTeamBackUp || ctrGame % 9 > 5) {
                    drawFlag(g, teams[(matchCount << 1) - 1 - index], 170, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                }
                drawImageString(g, teams[index] == -1 ? getString(838) : s_teamShortName[teams[index]], 45, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 4, 1);
                // 255 is also treated as no team here, along with -1.
                drawImageString(g, (teams[(matchCount << 1) - 1 - index] == -1 || teams[(matchCount << 1) - 1 - index] == 255) ? getString(838) : s_teamShortName[teams[(matchCount << 1) - 1 - index]], 195, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 1, 1);
                drawImageString(g, ":", 120, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 2, 1);
                index++;
            } else if (MONTH_FIXTURE_TYPE_UNKNOWNCUP == fixtureType) {
                if (index < matchCount) {
                    drawFlag(g, teams[index << 1], 50, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                    drawFlag(g, teams[(index << 1) + 1], 170, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                    drawImageString(g, teams[index << 1] == -1 ? getString(838) : s_teamShortName[teams[index << 1]], 45, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 4, 1);
                    drawImageString(g, teams[(index << 1) + 1] == -1 ? getString(838) : s_teamShortName[teams[(index << 1) + 1]], 195, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 1, 1);
                    drawImageString(g, ":", 118, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 1, 1);
                    index++;
                } else {
                    break;
                }
            } else {
                // group stage: each group of four holds two pairings per round
                boolean evenContent = (s_dayWorkContent & 1) == 0;
                int group = index >> 1;
                int side = index & 1;
                // Content values above 2 fold back as 5 - c, so rounds 3, 4 and 5 reuse offsets 2,
                // 1 and 0 with home and away swapped by their parity.
                int offset = s_dayWorkContent >= 3 ? 5 - s_dayWorkContent : s_dayWorkContent;
                short homeTeam = 0;
                short awayTeam = 0;
                if (side == 0) {
                    homeTeam = evenContent ? scheduleIndex[group << 2] : scheduleIndex[(group << 2) + offset + 1];
                    awayTeam = evenContent ? scheduleIndex[(group << 2) + offset + 1] : scheduleIndex[group << 2];
                } else if (side == 1) {
                    homeTeam = evenContent ? scheduleIndex[(group << 2) + ((4 - offset) >> 1)] : scheduleIndex[(group << 2) + 3 - (offset >> 1)];
                    awayTeam = evenContent ? scheduleIndex[(group << 2) + 3 - (offset >> 1)] : scheduleIndex[(group << 2) + ((4 - offset) >> 1)];
                }
                if (homeTeam != s_humanTeamBackUp || ctrGame % 9 > 5) {
                    drawFlag(g, homeTeam, 50, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                }
                if (awayTeam != s_humanTeamBackUp || ctrGame % 9 > 5) {
                    drawFlag(g, awayTeam, 170, (s_fixtureTopJust + 95) - 3 + ((index - s_monthFixtureIndex) * 18));
                }
                drawImageString(g, s_teamShortName[homeTeam], 45, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 4, 1);
                drawImageString(g, s_teamShortName[awayTeam], 195, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 1, 1);
                drawImageString(g, ":", 118, s_fixtureTopJust + 95 + ((index - s_monthFixtureIndex) * 18), 1, 1, 1);
                index++;
            }
        }

        // Scrolling is only offered when there are more than five rows; there are matchCount - 4
        // start positions.
        if (matchCount > 5) {
            drawMenuArrow(120, 142, 54, 0);
            s_monthFixtureIndex = changeSelect(1, 16, s_monthFixtureIndex, (matchCount - 5) + 1, true);
            // In the all-cycle view the start index is moved past -1 slots in the direction of
            // scrolling, so the first row is always a real pairing.
            if (MONTH_FIXTURE_TYPE_ALLCYCLE == fixtureType) {
                if (haveKeyPressed(1)) {
                    while (s_ALLTeamCycle[s_monthFixtureIndex] == -1) {
                        s_monthFixtureIndex--;
                    }
                } else if (haveKeyPressed(16)) {
                    while (s_ALLTeamCycle[s_monthFixtureIndex] == -1) {
                        s_monthFixtureIndex++;
                    }
                }
            }
        }

    }

    /**
     * Draws the schedule title and its fixture list. The left and right keys step to the
     * neighbouring schedule for nScheStyle.
     */
    private static void DrawSchedule(int nScheStyle) {
        String str1;
        drawGirlHelp(getString(432));
        StringBuffer sb = new StringBuffer();
        if (s_dayWorkType == 1) {
            str1 = getString(1027);
        } else {
            str1 = getString(s_monthWorkTitle[s_dayWorkType]);
        }
        sb.append(str1 + " ");
        String str2;
        if (s_dayWorkType == 1) {
            str2 = new StringBuffer().append(sb).append(s_dayWorkContent + 1 + "").toString();
        } else if (s_dayWorkType == 2) {
            if (s_dayWorkContent <= 2) {
                str2 = getString(1049);
            } else {
                // For the nation cup, content values 1 and 2 share the first title; after that,
                // each pair of content values maps to one aims string.
                str2 = getString(NATION_CUP_AIMS[(s_dayWorkContent - 1) >> 1]);
            }
        } else if (s_dayWorkContent <= 5) {
            str2 = new StringBuffer().append(getString(1190)).append(" ").append(s_dayWorkContent + 1).toString();
        } else {
            // Champion rounds 0 to 5 are numbered, and from content 6 on every two values share an
            // aims title starting at index 1.
            str2 = getString(CHAMPION_AIMS[((s_dayWorkContent - 6) >> 1) + 1]);
        }

            drawImageString(g,str2, 120, 67, 0, 2,1);
        if(s_overday){
            // Knockout rounds, nation cup after round 2 and champion after round 5, list their
            // teams in pairs, so they use the unknown cup layout.
            if(nScheStyle==2&&s_dayWorkContent>2||nScheStyle ==3&&s_dayWorkContent>5){
                drawMonthFixtureDetail(scheduleIndex,s_scheduleTeamNum>>1,MONTH_FIXTURE_TYPE_UNKNOWNCUP);
            }else {
                drawMonthFixtureDetail(scheduleIndex, s_scheduleTeamNum >> 1, s_dayWorkType);
            }
        }else{
            // When s_overday is false, the result layout is used with scores.
            drawMonthFixtureDetail(scheduleIndex, s_scheduleTeamNum >> 1, MONTH_FIXTURE_TYPE_RESULT);
        }
        drawMenuArrow(120, 129, 110, 1);
       // Mask 68 combines the left key (64) and the right key (4); the inner checks pick the
       // direction.
       if(haveKeyPressed(68)){
           if (haveKeyPressed(64)) {
               decodeSchedule(true, s_selectedIndex, nScheStyle, false);
           } else if (haveKeyPressed(4)) {
               decodeSchedule(false, s_selectedIndex, nScheStyle, false);
           }
       }

    }
}
