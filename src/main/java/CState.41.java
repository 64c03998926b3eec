public final class CState
        extends Device {
    public static boolean b_MenuContractArrow;
    public static short[] s_teamBuffer;
    public static byte[] s_ablityBuffer;
    public static byte[] s_allClubAbility;
    public static byte[] s_allClubAbilityRank;
    public static byte[] s_allClubNationCupAblilityRank;
    public static byte[] s_allClubCupAims;
    public static byte[] s_allClubChampionAims;
    public static byte[] s_allClubLeagueAims;
    public static final byte[] NATION_CUP_ABILITY_RECT;
    public static final byte[] ChAMPION_ABILITY_RECT;
    static final char[][] m_keymap;
    static int m_lastKeyCode;
    static int m_charIndex;
    static long m_lastKeyPressedTime;
    static boolean s_shouldOverTime;
    public static boolean s_RegisteredInputBox;
    public static int psid;
    public static int s_alph_arrowX;
    public static int s_alph_arrowY;
    public static int width_between_arrows;
    public static String[] alpha;
    public static int section_alpha;
    public static int no_of_alpha_in_a_row;
    public static int width_of_char;
    public static int char_offset;
    public static int no_of_sections;
    public static boolean s_needMoreBlank;

    private static void getAllClubAbility(int country) {
        for (int i = 0; i < getCountryTeamCount(country); ++i) {
            int team = i + getCountryFirstIndex(country);
            s_allClubAbility[team] = countTAblityByPlayer(team, false);
            // Stores the team index as a placeholder; resortAllClubAbility later overwrites it
            // with the real rank.
            s_allClubAbilityRank[team] = (byte) team;
        }
    }

    private static void resortAllClubAbility() {
        int teamCount = s_allLeagueTeam.length;
        int unused = 0;
        for (int i = 0; i < teamCount; ++i) {
            // Rank is 1 plus the number of teams with a strictly higher ability, so tied teams
            // share a rank. For example, abilities 7, 9, 9 give ranks 3, 1, 1. The loop is
            // quadratic in the team count.
            short rank = 1;
            byte ability = s_allClubAbility[i];
            for (int j = 0; j < teamCount; ++j) {
                if (s_allClubAbility[j] > ability) {
                    rank++;
                }
            }
            // The narrowing cast wraps ranks above 127 to negative bytes; readers mask with 0xff
            // to undo this.
            s_allClubAbilityRank[i] = (byte) rank;
        }
    }

    private static void resortAllCountryClubAbility() {
        // Walks countries 0 to 4, using getCountryFirstIndex and getCountryTeamCount to find each
        // country's block of teams.
        for (int country = 0; country < 5; ++country) {
            int countryTeamCount = getCountryTeamCount(country);
            for (int i = 0; i < countryTeamCount; ++i) {
                // Same ranking as resortAllClubAbility, but counted only against teams of the same
                // country, for the nation cup.
                short rank = 1;
                byte ability = s_allClubAbility[getCountryFirstIndex(country) + i];
                for (int j = 0; j < countryTeamCount; ++j) {
                    if (s_allClubAbility[getCountryFirstIndex(country) + j] > ability) {
                        rank++;
                    }
                }
                s_allClubNationCupAblilityRank[i + getCountryFirstIndex(country)] = (byte) rank;
            }
        }
    }

    private static void getAllClubCupAims() {
        s_allClubCupAims = new byte[s_allLeagueTeam.length];
        for (int i = 0; i < s_allLeagueTeam.length; ++i) {
            if (i == 10) {
                i = 10;
            }
            byte moneyAim = (byte) countClubMoneyByNationCup((short) i, false);
            byte nationCupAbilityAim = getNationCupAbilityAim((short) i);
            // aim lies halfway between the current result and the ability based aim
            s_allClubCupAims[i] = (byte) ((nationCupAbilityAim - moneyAim >> 1) + moneyAim);
        }
        // Must run after the aims array is filled, since it reads the human team's entry from it.
        s_myNationCupAim = s_allClubCupAims[s_humanTeamBackUp];
    }

    private static void getAllClubChampionAims() {
        s_allClubChampionAims = new byte[s_allLeagueTeam.length];
        for (int i = 0; i < s_allLeagueTeam.length; ++i) {
            byte moneyAim = (byte) countClubMoneyByChampion((short) i, false);
            byte cupAbilityAim = getCupAbilityAim((short) i);
            if (i == 10) {
                i = 10;
            }
            // Same midpoint as the cup aims: an ability aim of 4 and a result of 2 give ((4 - 2)
            // >> 1) + 2 = 3. A negative gap rounds toward minus infinity, so 1 and 4 give -2 + 4 =
            // 2.
            s_allClubChampionAims[i] = (byte) ((cupAbilityAim - moneyAim >> 1) + moneyAim);
        }
        s_myChampionAim = s_allClubChampionAims[s_humanTeamBackUp];
    }

    private static void getMyCupAim() {
        s_myNationCupAim = getNationCupAbilityAim(s_humanTeamBackUp);
        // Clamps the aim into 1..5; values of 0 or below become 1.
        if (s_myNationCupAim <= 0) {
            s_myNationCupAim = 1;
            return;
        }
        if (s_myNationCupAim > 5) {
            s_myNationCupAim = 5;
        }
    }

    private static void getMyChampionAim() {
        s_myChampionAim = getCupAbilityAim(s_humanTeamBackUp);
        // Only 0 is raised to 1 here, because getCupAbilityAim never returns a negative value.
        if (s_myChampionAim == 0) {
            s_myChampionAim = 1;
            return;
        }
        if (s_myChampionAim > 5) {
            s_myChampionAim = 5;
        }
    }

    private static void setClubMoney(short team) {
        if (team == s_humanTeamBackUp) {
            s_MoneyRemain = getTeamMoney(team);
            // Above 550000 the human club gets a flat 10000 offer and bonus. From 600000 up it
            // gets none, which caps further growth.
            if (s_MoneyRemain > 550000) {
                if (s_MoneyRemain >= 600000) {
                    s_MoneyOffer = 0;
                    s_MoneyBonus = 0;
                } else {
                    s_MoneyOffer = 10000;
                    s_MoneyBonus = 10000;
                }
            } else {
                s_MoneyOffer = countClubMoneyByAbility(team);
                // The summed result codes are scaled by 10 to give money.
                s_MoneyBonus = (countClubMoneyByChampion(team, true) + countClubMoneyByNationCup(team, true)
                        + countClubMoneyByLeagueRank(team)) * 10;
            }
            // The budget is rebuilt from scratch each time, and the earned and used counters are
            // reset along with it.
            s_moneyBudget = s_MoneyOffer + s_MoneyRemain + s_MoneyBonus;
            s_moneyEarned = 0;
            s_moneyUsed = 0;
            return;
        }
        // This sum is narrowed to short, so totals above 32767 wrap before the check below is
        // reached.
        short money = (short) (getRSTeamMoney(team) + countClubMoneyByChampion(team, true)
                + countClubMoneyByNationCup(team, true) + countClubMoneyByLeagueRank(team) + countClubMoneyByAbility(team));
        if (money > 60000) {
            money = -5536;
        }
        setRSTeamMoney(team, money);
    }

    private static byte getCupAbilityAim(short team) {
        // Masking with 0xff reads the stored byte as unsigned, so ranks up to 255 stay positive.
        short rank = (short) (s_allClubAbilityRank[team] & 0xff);
        int aim = 0;
        for (int i = 0; i < 5; ++i) {
            // The aim counts how many thresholds the rank falls within, so a better (smaller) rank
            // gives a higher aim, from 0 to 5.
            if (rank <= ChAMPION_ABILITY_RECT[i]) {
                aim++;
            }
        }
        return (byte) aim;
    }

    private static byte getNationCupAbilityAim(short team) {
        short rank = (short) (s_allClubNationCupAblilityRank[team] & 0xff);
        // Starts at 1, so the nation cup aim ranges from 1 to 5, while the champion aim from
        // getCupAbilityAim can be 0.
        int aim = 1;
        for (int i = 0; i < 4; ++i) {
            if (rank <= NATION_CUP_ABILITY_RECT[i]) {
                aim++;
            }
        }
        return (byte) aim;
    }

    private static byte getLeagueResult(short team) {
        int leagueTeamIndex = getLeagueTeamIndex(team);
        int points = 0;
        int bonus = 0;
        short teamLeagueRank = getTeamLeagueRank(team, leagueTeamIndex);
        int result;
        // Odd league indexes use a separate scale where a top four finish (rank 0 to 3) gives 14.
        // Codes of 10 and above mark special outcomes, which countSalaryLimit reduces by 10 after
        // applying their extra.
        if ((leagueTeamIndex & 1) != 0) {
            if (teamLeagueRank <= 3) {
                result = 14;
            } else if (teamLeagueRank <= 6) {
                result = 3;
            } else if (teamLeagueRank <= 10) {
                result = 2;
            } else {
                result = 1;
            }
        } else if (teamLeagueRank == 0) {
            result = 10;
        } else if (teamLeagueRank == 1) {
            result = 5;
        } else if (teamLeagueRank <= 3) {
            result = 4;
        } else if (teamLeagueRank <= 6) {
            result = 3;
        } else if (teamLeagueRank <= 10) {
            result = 2;
        } else {
            result = 1;
        }
        return (byte) result;
    }

    private static void countSalaryLimit(short team) {
        int teamSalary = getTeamSalary(team);
        short leagueSpecial = 0;
        short leagueRunnerUp = 0;
        byte leagueResult = getLeagueResult(team);
        if (leagueResult >= 10) {
            if (leagueResult == 10) {
                // League result 10 (even league, rank 0) costs a third of the salary, and result
                // 14 adds half. In both cases 10 is then removed, so the aim comparison sees 0 or
                // 4.
                leagueSpecial = (short) (teamSalary * -1 / 3);
            } else if (leagueResult == 14) {
                leagueSpecial = (short) (teamSalary * 1 / 2);
            }
            leagueResult -= 10;
        } else if (leagueResult == 5) {
            leagueRunnerUp = (short) (teamSalary * 1 / 10);
        }
        // The difference is measured against the league aim, so s_allClubLeagueAims must be filled
        // before this runs.
        byte leagueDiff = (byte) (leagueResult - s_allClubLeagueAims[team]);
        short leagueChange = 0;
        // The league step is the largest band: -20% at three or more below the aim, and +20% at
        // two or more above it. A difference of -1 or 0 changes nothing.
        if (leagueDiff <= -3) {
            leagueChange = (short) (teamSalary * -2 / 10);
        } else if (leagueDiff == -2) {
            leagueChange = (short) (teamSalary * -1 / 10);
        } else if (leagueDiff > 0) {
            if (leagueDiff == 1) {
                leagueChange = (short) (teamSalary * 1 / 10);
            } else if (leagueDiff >= 2) {
                leagueChange = (short) (teamSalary * 2 / 10);
            }
        }
        short cupChange = 0;
        short cupWinner = 0;
        byte cupResult = (byte) countClubMoneyByNationCup(team, false);
        if (cupResult == 5) {
            // A cup result of 5 counts as a win and adds 5% on top of the aim-based change.
            cupWinner = (short) (teamSalary * 5 / 100);
        }
        byte cupDiff = (byte) (cupResult - s_allClubCupAims[team]);
        if (cupDiff <= -3) {
            cupChange = (short) (teamSalary * -1 / 10);
        } else if (cupDiff == -2) {
            cupChange = (short) (teamSalary * -1 / 20);
        } else if (cupDiff > 0) {
            if (cupDiff == 1) {
                cupChange = (short) (teamSalary * 1 / 20);
            } else if (cupDiff >= 2) {
                cupChange = (short) (teamSalary * 1 / 10);
            }
        }
        short championChange = 0;
        short championWinner = 0;
        byte championResult = (byte) countClubMoneyByChampion(team, false);
        if (championResult == 5) {
            // A champion result of 5 adds 15%. The champion bands of ±15% and ±30% are the widest
            // of the three competitions.
            championWinner = (short) (teamSalary * 15 / 100);
        }
        byte championDiff = (byte) (championResult - s_allClubChampionAims[team]);
        if (championDiff <= -3) {
            championChange = (short) (teamSalary * -3 / 10);
        } else if (championDiff == -2) {
            championChange = (short) (teamSalary * -15 / 100);
        } else if (championDiff > 0) {
            if (championDiff == 1) {
                championChange = (short) (teamSalary * 15 / 100);
            } else if (championDiff >= 2) {
                championChange = (short) (teamSalary * 3 / 10);
            }
        }
        int newSalary = teamSalary + leagueSpecial + leagueRunnerUp + leagueChange + cupChange + cupWinner
                + championChange + championWinner;
        // Only an upper cap is applied, so large penalties can push the salary down without limit.
        if (newSalary > 65000) {
            newSalary = 65000;
        }
        setTeamSalary(team, newSalary);
        // Recomputes the salary used by summing the 30 roster slots of the human team, read as
        // big-endian shorts at a stride of 64 bytes per team.
        if (team == 10) {
            s_salaryUsed = 0;
            for (int i = 0; i < 30; ++i) {
                short player = readShort_big(s_rsTeamInfo, s_humanTeamBackUp * 64 + (i << 1));
                // skip empty slots and flagged players
                if (player != -1 && (player & 0x8000) == 0) {
                    s_salaryUsed += getPlayerSalary(player);
                }
            }
        }
    }

    private static void freeAllAims() {
        // Drops every aim and ranking buffer together, so any later use needs them rebuilt first.
        s_allClubAbility = null;
        s_allClubAbilityRank = null;
        s_allClubNationCupAblilityRank = null;
        s_allClubCupAims = null;
        s_allClubChampionAims = null;
        s_allClubLeagueAims = null;
        s_ablityBuffer = null;
        s_teamBuffer = null;
    }

    private static void updateInputBox(boolean _alpha, boolean isHalfTeamNum) {
        if (_alpha) {
            spr_MenuView.PaintModule(g, 5, s_alph_arrowX, s_alph_arrowY, 0);
            spr_MenuView.PaintModule(g, 4, s_alph_arrowX + width_between_arrows, s_alph_arrowY, 0);
            for (int i = 0; i < no_of_alpha_in_a_row; ++i) {
                drawImageString(g, alpha[i + no_of_alpha_in_a_row * section_alpha],
                        s_alph_arrowX + (width_of_char * i + char_offset), s_alph_arrowY, 1, 1, 1);
            }
            drawImageString(g, "clr", s_alph_arrowX + width_between_arrows / 2 - 10, s_alph_arrowY + 12, 1, 1, 1);
            // The touch rectangles are registered once per selection. After any pick the flag is
            // cleared below, so they are registered again on the next draw.
            if (!s_RegisteredInputBox) {
                RegisterRectangle(s_alph_arrowX - 7, s_alph_arrowY, 17, 19, 50);
                RegisterRectangle(s_alph_arrowX + width_between_arrows - 5, s_alph_arrowY, 15, 19, 51);
                for (int i = 0; i < no_of_alpha_in_a_row; ++i) {
                    RegisterRectangle(s_alph_arrowX + width_of_char * i + 5, s_alph_arrowY - 5,
                            width_of_char + 5, 20, 52 + i);
                }
                RegisterRectangle(s_alph_arrowX + width_between_arrows / 2 - 20, s_alph_arrowY + 12, 25, 25, 77);
                s_RegisteredInputBox = !s_RegisteredInputBox;
            }
            // Ids 50 and 51 are the section arrows, 52 onward are the letters of the current row,
            // and 77 is clear.
            psid = GetSelectedWithoutClear();
            System.out.println("section_alpha===>" + section_alpha);
            System.out.println("no_of_sections" + no_of_sections);
            if (psid > -1) {
                s_RegisteredInputBox = false;
            }
            if (psid >= 50 && psid <= 77) {
                psid = GetSelectedRectangleID();
            }
            System.out.println("psid==>" + psid);
            if (s_inputTextValue.length() < 12) {
                // 50/51: previous/next letter section
                if (psid == 50) {
                    // Section switching wraps around in both directions.
                    if (section_alpha == 0) {
                        section_alpha = no_of_sections - 1;
                    } else {
                        section_alpha--;
                    }
                }
                if (psid == 51) {
                    if (section_alpha == no_of_sections - 1) {
                        section_alpha = 0;
                    } else {
                        section_alpha++;
                    }
                    System.out.println("no_of_sections" + no_of_sections);
                }
                // 77: clear button
                if (psid == 77) {
                    // Clear is mapped to the same key code that deletes one character.
                    keyPressed = 64;
                }
                // Letters are taken only while the text is shorter than 11, even though the outer
                // check allows up to 12.
                if (psid > 51 && psid <= 51 + no_of_alpha_in_a_row && s_inputTextValue.length() < 11) {
                    s_inputTextValue.append(alpha[psid - 52 + no_of_alpha_in_a_row * section_alpha]);
                }
            }
        }
        if (!_alpha && !s_forNumInput) {
            s_needNumKey = false;
        } else {
            s_needNumKey = true;
        }
        // Alphabetic entries allow up to 10 characters and numeric entries up to 6.
        int maxLen = _alpha ? 10 : 6;
        int num = 0;
        if (!_alpha) {
            if (s_inputTextValue.length() > 0) {
                // Assumes the numeric buffer holds only digits; empty text counts as 0.
                num = Integer.parseInt(s_inputTextValue.toString());
            }
            int len2;
            if (haveKeyHold(32772) || haveKeyPressed(4)) {
                if (isHalfTeamNum) {
                    // For half-team numbers the step is rounded down to a multiple of 12. For
                    // example, 20 + 12 gives 32 / 12 * 12 = 24.
                    len2 = (num + INCREMENTS[s_incrementType * 2 + 1]) / 12 * 12;
                } else {
                    len2 = num + INCREMENTS[s_incrementType * 2];
                }
                // Stepping past the maximum wraps to 0, and stepping below 0 wraps to the maximum.
                if (len2 > s_maxInputNum) {
                    len2 = 0;
                }
                s_inputTextValue.setLength(0);
                s_inputTextValue.append(len2);
            } else if (haveKeyHold(131136) || haveKeyPressed(64)) {
                if (isHalfTeamNum) {
                    len2 = (num - INCREMENTS[s_incrementType * 2 + 1]) / 12 * 12;
                } else {
                    len2 = num - INCREMENTS[s_incrementType * 2];
                }
                if (len2 < 0) {
                    len2 = s_maxInputNum;
                }
                s_inputTextValue.setLength(0);
                s_inputTextValue.append(len2);
            }
        } else if (keyCurrent != 0 && s_inputTextValue.length() <= maxLen) {
            int keyLog = CState.getKeyLog(keyCurrent);
            long pressTime = System.currentTimeMillis() - m_lastKeyPressedTime;
            m_lastKeyPressedTime = System.currentTimeMillis();
            // Accepted keys are digits 0 to 9 for numeric input and 2 to 9 for letters. Anything
            // else, or a stopped input, resets the last-key memory.
            if ((((keyLog < 0 || keyLog > 9) || _alpha || !s_forNumInput) && ((keyLog < 2 || keyLog > 9) || !_alpha)) || s_isStopInput) {
                m_lastKeyCode = -1;
            } else {
                int curr = keyCurrent;
                // A new key, or any key in numeric mode, appends the key's first letter, or for
                // numbers the key's last entry.
                if (curr != m_lastKeyCode || !_alpha) {
                    if (s_inputTextValue.length() < maxLen) {
                        m_charIndex = 0;
                        if (_alpha) {
                            s_inputTextValue.append(m_keymap[keyLog - 0][0]);
                        } else {
                            s_inputTextValue.append(m_keymap[keyLog - 0][m_keymap[keyLog - 0].length - 1]);
                        }
                    } else {
                        s_isStopInput = true;
                    }
                } else if (keyCurrent == m_lastKeyCode && pressTime > 200) {
                    // same key pressed again quickly: cycle through the letters of that key
                    if (pressTime < 1200) {
                        if (_alpha) {
                            // Cycles through all but the last entry of the key's map, which holds
                            // the digit, and replaces the last typed character.
                            m_charIndex = ++m_charIndex % (m_keymap[keyLog - 0].length - 1);
                            int l = s_inputTextValue.length();
                            s_inputTextValue.setCharAt(l == 0 ? 0 : l - 1, m_keymap[keyLog - 0][m_charIndex]);
                        }
                    } else if (s_inputTextValue.length() == maxLen) {
                        s_isStopInput = true;
                    } else {
                        m_charIndex = 0;
                        if (_alpha) {
                            s_inputTextValue.append(m_keymap[keyLog - 0][0]);
                        } else {
                            s_inputTextValue.append(m_keymap[keyLog - 0][m_keymap[keyLog - 0].length - 1]);
                        }
                    }
                } else {
                    // A repeat within 200 ms is ignored: the timer is rolled back so the window
                    // keeps counting from the earlier press.
                    m_lastKeyPressedTime -= pressTime;
                    keyCurrent = m_lastKeyCode;
                }
                m_lastKeyCode = keyCurrent;
            }
        }
        // Deleting a character marks the timer as expired, so the cursor moves on right away.
        if ((!_alpha && s_forNumInput || _alpha) && CState.haveKeyPressed(134217792)
                && s_inputTextValue.length() > 0) {
            s_isStopInput = false;
            s_inputTextValue.deleteCharAt(s_inputTextValue.length() - 1);
            CState.s_shouldOverTime = true;
            return;
        }
        if (System.currentTimeMillis() - m_lastKeyPressedTime > 1200L) {
            CState.s_shouldOverTime = false;
        }
    }

    // maps the pressed number key bit to its digit
    private static int getKeyLog(int key) {
        // Returns -2 when no number key bit is set, which falls outside both accepted ranges.
        if ((key & 0x400) != 0) {
            return 0;
        }
        if ((key & 0x40000) != 0) {
            return 1;
        }
        if ((key & 0x80000) != 0) {
            return 2;
        }
        if ((key & 0x100000) != 0) {
            return 3;
        }
        if ((key & 0x200000) != 0) {
            return 4;
        }
        if ((key & 0x400000) != 0) {
            return 5;
        }
        if ((key & 0x800000) != 0) {
            return 6;
        }
        if ((key & 0x1000000) != 0) {
            return 7;
        }
        if ((key & 0x2000000) != 0) {
            return 8;
        }
        if ((key & 0x4000000) != 0) {
            return 9;
        }
        return -2;
    }

    private static int drawInputBox(String label, String value, int x, int y, int valueX, boolean focused, boolean isSelector, boolean followLabel) {
        drawImageString(g, label, x, y, 1, 1, focused ? 1 : 2);
        if (isSelector) {
            int imageStringLen = getImageStringLen(value, 1);
            g.setColor(6842729);
            spr_MenuView.PaintModule(g, 5, valueX - (imageStringLen >> 1) - 6, y, 0);
            spr_MenuView.PaintModule(g, 4, valueX + (imageStringLen >> 1) + 2, y, 0);
            if (!b_MenuContractArrow) {
                // The arrow rectangles are registered once, until b_MenuContractArrow is reset
                // elsewhere.
                RegisterRectangle(valueX - (imageStringLen >> 1) - 6, y, 6, 9, 504);
                RegisterRectangle(valueX + (imageStringLen >> 1) + 2, y, 6, 9, 506);
                b_MenuContractArrow = true;
            }
            int overTime = 0;
        } else {
            int imageStringLen = getImageStringLen(label, 1);
            if (followLabel) {
                valueX = x + imageStringLen + 12;
            }
            g.setColor(16711680);
            if (focused) {
                long pressTime = System.currentTimeMillis() - m_lastKeyPressedTime;
                boolean overTime = false;
                // After 1.2 s idle the pending letter counts as committed, and the blinking cursor
                // moves to the next slot.
                if (pressTime > 1200L || s_shouldOverTime) {
                    overTime = true;
                }
                int length = value.length();
                // draw an underline for every empty slot, blinking at the cursor
                for (int i = 0; i <= 10; ++i) {
                    boolean filled = false;
                    if (!overTime) {
                        // The cursor blinks on 6 of every 9 frames of ctrGame.
                        filled = i == length && ctrGame % 9 <= 5 || i < length;
                    } else if (length == 0 && ctrGame % 9 <= 5 && i == 0) {
                        filled = true;
                    } else if (length == 10) {
                        filled = true;
                    } else if ((i < length + 1 || i == length + 1 && ctrGame % 9 <= 5) && length != 0) {
                        filled = true;
                    }
                    if (!filled) {
                        // The underlines start from the width of the text minus its last
                        // character, then step 10 px per slot, each 8 px long.
                        g.drawLine(valueX + (length == 0 ? 0
                                : getImageStringLen(value.substring(0, length - 1), 1) - s_inputNameoffsetX)
                                + (i - value.length()) * 10, y + 10,
                                valueX + (length == 0 ? 0
                                : getImageStringLen(value.substring(0, length - 1), 1) - s_inputNameoffsetX)
                                + (i - value.length()) * 10 + 8, y + 10);
                    }
                }
                s_needMoreBlank = true;
                drawImageString(g, value, valueX, y, 1, isSelector ? 2 : 1, 1);
                s_needMoreBlank = false;
                return valueX;
            }
        }
        drawImageString(g, value, valueX, y, 1, isSelector ? 2 : 1, focused ? 1 : 2);
        return valueX;
    }

    private static int drawSelectList(String label, String value, int x, int y, int valueX, boolean focused, boolean secondLine, boolean labelFocused) {
        drawImageString(g, label, x, y, 1, 1, labelFocused ? 1 : 2);
        if (secondLine) {
            y += CHAR_H[1] - 5;
        }
        int imageStringLen = getImageStringLen(value, 1);
        g.setColor(6842729);
        spr_MenuView.PaintModule(g, 5, valueX - (imageStringLen >> 1) - 6, y, 0);
        drawImageString(g, value, valueX, y, 1, 2, focused ? 1 : 2);
        spr_MenuView.PaintModule(g, 4, valueX + (imageStringLen >> 1) + 2, y, 0);
        if (!b_MenuContractArrow) {
            RegisterRectangle(valueX - (imageStringLen >> 1) - 6, y, 6, 9, 505);
            RegisterRectangle(valueX + (imageStringLen >> 1) + 6, y, 6, 9, 507);
            b_MenuContractArrow = true;
        }
        // Returns the right edge of the centred value text.
        return valueX + (imageStringLen + 1) / 2;
    }

    private static void drawInfo(String label, String value, int x, int y, boolean secondLine) {
        drawImageString(g, label, x, y, 1, 1, 2);
        if (secondLine) {
            x -= 20;
            y += CHAR_H[1];
        }
        int imageStringLen = getImageStringLen(label, 1);
        drawImageString(g, value, x + imageStringLen + 12, y, 1, 1, 1);
    }
}
