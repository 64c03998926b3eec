import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CState extends Device {
    static int s_menuEventIndex;
    public static boolean s_shouldContinue;
    public static int s_updateDateFlag;
    public static boolean s_isSkipToMatch;
    public static boolean s_isDayRun;
    public static boolean s_isUpdataFromLoad;
    public static boolean s_isBeforeMatch;
    public static int[] s_mainMenuAnimFlag;
    public static int[] s_mainMenuTimeFlag;
    public static int s_teamCID;
    public static int s_teamDID;
    public static int s_teamCVSteamDscore;
    public static int s_continueWin;
    public static int s_continueUndeatead;
    public static int s_inputYearIndex;
    public static int s_inputMonthIndex;
    public static int s_inputDayIndex;
    public static int[] s_searchNationValue2;
    static boolean s_bNewScout;
    static boolean s_bNewCoach;
    public static Vector s_eventList;
    static byte[] s_curEvent;

    // Draws the image one line at a time, each line shifted along a cosine wave.
    private static void drawEffect(Graphics dc, int curFrame, int maxFrame, int direction, Image img, int imgX, int imgY, int distance) {
        int i = 0;
        int imgW = img.getWidth();
        int imgH = img.getHeight();
        int centerX = imgW >> 1;
        // The visible strip widens from 0 to the full width as the frame advances; maxFrame must
        // not be zero.
        int right = (imgW * curFrame) / maxFrame;
        // The sway shrinks linearly to zero as curFrame reaches maxFrame; for example, width 100
        // and maxFrame 10 give 100*10/40 = 25 at frame 0 and 0 at frame 10.
        int amplitude = (imgW * (maxFrame - curFrame)) / (maxFrame << 2);
        int startAngle = (360 * curFrame) / maxFrame;
        // Phase step per line: over the image height the wave advances by distance full turns;
        // imgH must not be zero.
        int angle = (360 * distance) / imgH;
        while (i < imgH) {
            // cos is taken here as a value scaled by 1000, so dividing by 1000 yields a pixel
            // offset within plus or minus the amplitude.
            int addend = (amplitude * cos(startAngle % 360)) / 1000;
            if (direction == 0) {
                // The clip is one line high and centred on the image, so only that line of the
                // full drawImage call shows; the vertical direction does the same per column.
                dc.setClip((imgX + centerX) - (right >> 1) + addend, imgY + (i * 1), right, 1);
                dc.drawImage(img, imgX + addend, imgY, 20);
            } else {
                dc.setClip(imgX + (i * 1), (imgY + centerX) - (right >> 1) + addend, 1, right);
                dc.drawImage(img, imgX, imgY + addend, 20);
            }
            startAngle += angle;
            i++;
        }
    }

    private static void doWorkGoOnDetails() {
        s_curWorkended = false;
        s_selectedIndex = 0;
        s_selectedLeagueIndex = 0;
        if (s_dayWorkTypeBack >= 1 && s_dayWorkTypeBack <= 3) {
            s_tabLevel[s_dayWorkTypeBack - 1] = (byte) s_clLevel;
            s_tabContent[s_dayWorkTypeBack - 1] = (byte) s_dayWorkContentBack;
            s_workEnd[s_dayWorkTypeBack - 1] = 0;
        }
        s_menuEventIndex = 0;
    }

    public static void drawLoadBackGround(int loadBarHeight, boolean loadingData) {
        g.setClip(0, 0, 240, 298);
        g.setColor(16777215);
        int loadLineX = 30;
        g.fillRect(loadLineX, loadBarHeight, 180, 33);
        drawMenuBox(loadLineX - 1, loadBarHeight - 1, 182, 36);
        drawMenuBox(loadLineX - 2, loadBarHeight - 2, 184, 36);
    }

    private static void getCurrentDayMoney() {
        // Each month holds eight day slots, so the slot index is day plus month times eight; for
        // example, month 3 and day 5 give 5 + 24 = 29.
        s_salaryUsedRanks[s_dayWorkIndex + (s_curMonthIndex << 3)] = (short) (getTeamSalary(s_humanTeamBackUp) - s_salaryUsed);
        // Both totals are narrowed to short, so anything outside the short range wraps on store;
        // the money figure is divided by ten before narrowing.
        s_transFeeUsedRanks[s_dayWorkIndex + (s_curMonthIndex << 3)] = (short) (getTeamMoney(s_humanTeamBackUp) / 10);
    }

    private static void checkWinMvp(int matchType) {
        clearIntArray(s_getBestPlayer, 0);
        // The schedule is saved before the cup or league team sets overwrite s_clIndex, and it is
        // restored at the end so callers see it unchanged.
        System.arraycopy(s_clIndex, 0, scheduleIndex, 0, 32);
        if (matchType == 2) {
            setGetCupTeam(s_clIndex, s_myLeagueIndex >> 1, false);
        } else if (matchType == 3) {
            setGetCupTeam(s_clIndex, 5, false);
        } else {
            setGetLeagueTeam(s_clIndex, s_myLeagueIndex, false);
        }
        getCurHumId(32, s_clIndex);
        if (s_humanTeamId != -1) {
            // matchType is 1 for league, 2 or 3 for cups, so the shooter table index is
            // zero-based.
            computeBestShooter(true, matchType - 1);
        }
        for (int i = 0; i < 3; i++) {
            // A player is flagged only when the top entry of each of the three award lists belongs
            // to the human team.
            if (s_bestPlayer[i][0][2] == s_humanTeamId) {
                s_getBestPlayer[i] = 1;
            }
        }
        System.arraycopy(scheduleIndex, 0, s_clIndex, 0, 32);
        getCurHumId(32, s_clIndex);
    }

    private static void newDayPlus() {
        s_dayWorkIndex++;
        // After eight day slots the month rolls over; the year increments on entering month 6, so
        // the season straddles two calendar years.
        if (s_dayWorkIndex == 8) {
            s_myTeamData[720] = 0;
            s_dayWorkIndex = 0;
            s_curMonthIndex++;
            if (s_curMonthIndex == 6) {
                s_currentYear++;
            }
            if (s_curMonthIndex == 0 || s_curMonthIndex == 6) {
                pushEvent(62, 965, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
            } else if (s_curMonthIndex == 2 || s_curMonthIndex == 7) {
                boolean bIsPushLoanEvent = false;
                pushEvent(63, 966, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
                for (int i = 0; i < s_totalPlayerCount; i++) {
                    // The top bit is masked off; the high nibble value 2 marks a loan, which is
                    // cleared in months 2 and 7 while the low nibble is kept.
                    int transferState = getTransferType(i) & 0x7f;
                    if (transferState >> 4 == 2) {
                        setTransferType(i, (byte) (transferState & 15));
                        bIsPushLoanEvent = true;
                    }
                }
                if (bIsPushLoanEvent) {
                    pushEvent(74, 977, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
                }
            }
            readScoutInfo();
            s_bNewScout = true;
            readCoachInfo();
            s_bNewCoach = true;
            decodeMonthWork(s_curMonthIndex, s_myLeagueIndex, false, false);
        }
        getCurrentDayMoney();
    }

    private static void saveGameRecordPerDay() {
        // Save policy: type 0 saves every day, type 1 on odd day slots, type 2 only on the last
        // slot of the month.
        if (s_saveLoadType == 0 || ((s_saveLoadType == 1 && (s_dayWorkIndex & 1) != 0) || (s_saveLoadType == 2 && s_dayWorkIndex % 8 == 7))) {
            saveLoadAllGameRecord(true);
        }
    }

    private static void updateDate() {
        // The flag advances on every call, so only even values reach a case; odd calls fall to
        // default and return, spreading one day's work over two frames per step. The day ends at
        // step 24, and the caller must reset the flag to restart the sequence.
        switch (s_updateDateFlag++) {
            case 0:
                // Training is skipped on the very first day of the season and when replaying a
                // loaded day, so a loaded save is not trained twice.
                if (!s_restAllWeek && !s_isUpdataFromLoad && (s_curMonthIndex != 0 || s_dayWorkIndex != 0)) {
                    computePlayerTraining(s_dayWorkIndex);
                }
                if (!s_isUpdataFromLoad) {
                    autoTraining(s_dayWorkIndex);
                    return;
                }
                return;
            case 2:
                if (!s_isUpdataFromLoad) {
                    comPlayerStateAfterMatch(s_gameCanRun);
                }
                for (int i = 0; i < s_totalTeamCount; i++) {
                    if ((i & 7) == s_dayWorkIndex && getLeagueTeamIndex(i) != s_myLeagueIndex) {
                        loadTeam(1, i, 0);
                    }
                }
                return;
            case 4:
                if (s_gameCanRun && !s_isUpdataFromLoad) {
                    if (s_otherTeamBackup == -1) {
                        s_otherTeamBackup = s_otherTeamBackup;
                    }
                    updateTriger(110, s_otherTeamBackup, s_teamCID, s_teamDID, -1, -1, -1, s_continueUndeatead, -1, s_dayWorkTypeBack, s_teamCVSteamDscore);
                    if (s_dayWorkContentBack > 0 && s_myLeageRank[s_dayWorkContentBack] == 0 && s_myLeageRank[s_dayWorkContentBack - 1] != 0 && s_dayWorkTypeBack == 1) {
                        pushEvent(50, 953, s_otherTeamBackup, -1, -1, -1, -1, -1, -1, -1, -1, -1);
                    }
                    if (s_continueWin % 5 == 0 && s_continueWin != 0) {
                        pushEvent(54, 957, s_otherTeamBackup, -1, -1, -1, -1, -1, s_continueWin, -1, -1, -1);
                        return;
                    }
                    return;
                }
                return;
            case 6:
                // A squad below 16 players ends the game with over-type 4 before any end-of-day
                // work runs.
                if (s_teamPlayerNum[0] < 16 && !s_isUpdataFromLoad) {
                    s_gameOverType = 4;
                    s_isGameOver = true;
                    saveGameRecordPerDay();
                    changeMenuState(71);
                    return;
                } else if (s_curWorkended) {
                    // The same two age limits end the game in month 11, day 3; this event fires
                    // shortly before that in month 0.
                    if (s_curMonthIndex == 0 && s_dayWorkIndex == 2 && (s_currentYear - 2007 == 49 || s_currentYear - (s_inputYearIndex + 1947) == 70)) {
                        pushEvent(16, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
                    }
                    if (s_curMonthIndex == 10) {
                        if (s_dayWorkIndex == 0) {
                            return;
                        }
                        if (s_dayWorkIndex == 2) {
                            checkWinMvp(2);
                            for (int i = 0; i < 3; i++) {
                                if (s_getBestPlayer[i] == 1) {
                                    pushEvent(55 + i, 958 + i, -1, -1, -1, s_bestPlayer[i][0][1], -1, -1, -1, -1, 2, -1);
                                }
                            }
                            return;
                        } else if (s_dayWorkIndex == 5) {
                            return;
                        } else {
                            if (s_dayWorkIndex == 7) {
                                checkWinMvp(3);
                                for (int i = 0; i < 3; i++) {
                                    if (s_getBestPlayer[i] == 1) {
                                        pushEvent(55 + i, 958 + i, -1, -1, -1, s_bestPlayer[i][0][1], -1, -1, -1, -1, 3, -1);
                                    }
                                }
                                return;
                            }
                            return;
                        }
                    } else if (s_curMonthIndex != 11) {
                        return;
                    } else {
                        if (s_dayWorkIndex == 0) {
                            checkWinMvp(1);
                            for (int i = 0; i < 3; i++) {
                                if (s_getBestPlayer[i] == 1) {
                                    pushEvent(55 + i, 958 + i, -1, -1, -1, s_bestPlayer[i][0][1], -1, -1, -1, -1, 1, -1);
                                }
                            }
                            return;
                        } else if (s_dayWorkIndex == 1) {
                            countLeagueResultForYear(true);
                            return;
                        } else if (s_dayWorkIndex == 2) {
                            getManagerFireMessage();
                            checkFireOrGoOn();
                            checkPlayerContractInMyTeam(true);
                            return;
                        } else if (s_dayWorkIndex == 3) {
                            // The game ends with over-type 3 once either limit is reached;
                            // otherwise the year continues.
                            if (s_currentYear - 2007 < 49 && s_currentYear - (s_inputYearIndex + 1947) < 70) {
                                changeMenuState(133);
                                saveGameRecordPerDay();
                                newDayPlus();
                                return;
                            }
                            s_gameOverType = 3;
                            s_isGameOver = true;
                            saveGameRecordPerDay();
                            changeMenuState(71);
                            return;
                        } else if (s_dayWorkIndex == 7) {
                            finishContract();
                            // Transfer flag bit 4 is cleared for every player at season end,
                            // before retirements are processed.
                            for (int i = 0; i < s_totalPlayerCount; i++) {
                                if ((getTransferType(i) & 4) != 0) {
                                    setTransferType(i, 0);
                                }
                            }
                            s_retirPlayerNum = 0;
                            for (int i = 0; i < s_totalPlayerCount; i++) {
                                if (canRetire(i)) {
                                    retire(i);
                                }
                            }
                            reborn();
                            saveGameRecordPerDay();
                            changeMenuState(69);
                            return;
                        } else if (s_dayWorkIndex != 6) {
                            return;
                        } else {
                            s_DogoOneYear = false;
                            saveGameRecordPerDay();
                            newDayPlus();
                            changeMenuState(134);
                            return;
                        }
                    }
                } else {
                    return;
                }
            case 8:
                if (s_curWorkended) {
                    saveGameRecordPerDay();
                    if (s_shouldContinue && s_curMonthIndex >= 1 && s_curMonthIndex <= 10) {
                        countLeagueResultForYear(false);
                        initLeagueCycle(s_myLeagueIndex, true, false);
                        countManagerRanks();
                        return;
                    }
                    return;
                }
                return;
            case 10:
                if (s_curWorkended && s_shouldContinue) {
                    newDayPlus();
                    int n = 0;
                    while (true) {
                        if (n >= 30) {
                            break;
                        }
                        // Each team record holds 30 two-byte player ids at 64-byte stride; -1 or a
                        // set top bit means an empty or unavailable slot.
                        short curpid = readShort_big(s_rsTeamInfo, (s_humanTeamBackUp * 64) + (n * 2));
                        if (curpid != -1 && (curpid & 0x8000) == 0) {
                            // This clears bit 7 of stat 7 for every listed player before the new
                            // random pick below may set it again.
                            setPlayerStats(curpid, getPlayerStats(curpid, 7) & 0x7f, 7, false);
                        }
                        n++;
                    }
                    // About a 2% chance each day, or always in cheat mode; the loop below needs at
                    // least one valid player on the team, or it never ends.
                    if (random(1, 100) <= 2 || s_cheatModeEnabled) {
                        int curpid2;
                        do {
                            int slot = random(0, 29);
                            curpid2 = getPlayerID(s_humanTeamBackUp, slot);
                        } while (curpid2 == -1 || (curpid2 & 0x8000) != 0);
                        int rec = getPlayerStats(curpid2, 7);
                        setPlayerStats(curpid2, rec | 128, 7, false);
                        // The high nibble of byte 13 in a 31-byte player record is raised to 4
                        // when it is 4 or less.
                        if (((s_rsPlayerInfo[13 + (curpid2 * 31)] & 240) >> 4) <= 4) {
                            s_rsPlayerInfo[13 + (curpid2 * 31)] = (byte) ((s_rsPlayerInfo[13 + (curpid2 * 31)] & 15) | 64);
                        }
                        pushEvent(15, curpid2, -1, -1, -1);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                if (s_curWorkended && s_shouldContinue) {
                    if (s_curMonthIndex == 0 || s_curMonthIndex == 1 || s_curMonthIndex == 6) {
                        pushCPUEvent();
                    }
                    if (s_curMonthIndex == 11 && s_dayWorkIndex == 3) {
                        return;
                    }
                    updateScout();
                    return;
                }
                return;
            case 14:
                if (!s_shouldContinue) {
                    s_shouldContinue = true;
                    decodeMonthWork(s_curMonthIndex, s_myLeagueIndex, false, false);
                    return;
                }
                return;
            case 16:
                if (s_curWorkended) {
                    // Map the entered day of month onto a half-week slot (two per week, at most four weeks).
                    int days = s_inputDayIndex / 7;
                    if (days > 3) {
                        days = 3;
                    }
                    int half = 1;
                    if (s_inputDayIndex % 7 <= 3 && s_inputDayIndex <= 27) {
                        half = 0;
                    }
                    int wday = days + 1;
                    // The month index runs six behind the entered calendar month, matching the
                    // season starting mid-year.
                    if (s_curMonthIndex == s_inputMonthIndex - 6) {
                        if (s_dayWorkIndex == ((wday - 1) * 2) + half) {
                            pushEvent(69, 972, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 18:
                getNextMathTeam();
                s_gameCanRun = false;
                deCodeCurWork(s_dayWorkIndex, false, s_curMonthIndex, 0, -1);
                if (s_gameCanRun && !s_isUpdataFromLoad) {
                    updateTriger(109, s_clIndex[s_otherTeamId], -1, -1, -1, -1, -1, -1, -1, -1, -1);
                }
                s_isBeforeMatch = true;
                s_dayWorkTypeBack = s_dayWorkType;
                s_dayWorkContentBack = s_dayWorkContent;
                s_otherTeamIdBack = s_otherTeamId;
                doWorkGoOnDetails();
                computeWeather();
                return;
            case 20:
                if (!s_isUpdataFromLoad) {
                    eventUpdate();
                    return;
                }
                return;
            case 22:
                if (!s_isUpdataFromLoad && (s_curMonthIndex != 0 || s_dayWorkIndex != 0)) {
                    comPlayerStatePerHWeek();
                    return;
                }
                return;
            case 24:
                s_isDayRun = false;
                if (s_gameCanRun) {
                    if (!s_isUpdataFromLoad) {
                        pushEvent(12, -1, -1, -1, -1);
                    }
                    if (!s_DogoOneYear) {
                        s_isSkipToMatch = false;
                        changeMenuState(133);
                    } else {
                        countOtherTeamGame();
                        changeMenuState(136);
                    }
                } else if (s_eventList.size() > 0) {
                    countOtherTeamGame();
                    boolean hasNewMsg = checkNewNews();
                    if (!s_isSkipToMatch) {
                        if (hasNewMsg) {
                            changeMenuState(133);
                        } else {
                            changeMenuState(134);
                        }
                    } else {
                        changeMenuState(136);
                    }
                } else {
                    countOtherTeamGame();
                    if (!s_isSkipToMatch) {
                        changeMenuState(134);
                    } else {
                        changeMenuState(136);
                    }
                }
                // The loaded-day flag is cleared only here, so every step of one replayed day sees
                // the same value.
                s_isUpdataFromLoad = false;
                getNextMatchDay();
                return;
            default:
                return;
        }
    }

    private static boolean checkNewNews() {
        for (int i = s_eventList.size() - 1; i >= 0; i--) {
            byte[] byteArr = (byte[]) s_eventList.elementAt(i);
            s_curEvent = byteArr;
            if ((byteArr[19] & 240) == 0 && checkNewEvent(s_curEvent)) {
                return true;
            }
        }
        return false;
    }

    private static boolean checkNation(boolean isScout, int index) {
        if (isScout) {
            for (int i = 1; i <= 7; i++) {
                // Compares by reference, so it matches only when both calls return the same string
                // object.
                if (getPlayerNation(index) == getString(s_searchNationValue2[i])) {
                    return true;
                }
            }
            return false;
        }
        boolean temp = false;
        // Returns true only when the nation matches none of the seven entries, indices 1 to 7.
        for (int i = 1; i <= 7; i++) {
            if (getPlayerNation(index) == getString(s_searchNationValue2[i])) {
                return false;
            }
            if (i == 7) {
                temp = true;
            }
        }
        return temp;
    }

    private static void drawMainMenuAnim(int index, int curX, int frameNum, int prefix, byte[] frameCounter, boolean bisMainMenu, int speedH, int newFrameIndex) {
        // Once the last frame's duration has elapsed, a non-menu animation holds its final frame,
        // while the main menu restarts at newFrameIndex with timer speedH.
        if (s_mainMenuTimeFlag[index] >= frameCounter[prefix + frameNum - 1]) {
            if (!bisMainMenu) {
                spr_mainMemu.PaintFrame(g, curX + s_mainMenuAnimFlag[index] - 1, 0, 15, 0, 0, 0);
                return;
            } else {
                s_mainMenuTimeFlag[index] = speedH;
                s_mainMenuAnimFlag[index] = newFrameIndex;
            }
        }
        g.setClip(0, 0, 240, 298);
        spr_mainMemu.PaintFrame(g, curX + s_mainMenuAnimFlag[index], 0, 15, 0, 0, 0);
        s_mainMenuTimeFlag[index] = s_mainMenuTimeFlag[index] + 1;
        // frameCounter holds cumulative frame end times from prefix on, so the frame steps forward
        // when the running timer reaches its entry.
        if (s_mainMenuTimeFlag[index] >= frameCounter[prefix + s_mainMenuAnimFlag[index]]) {
            s_mainMenuAnimFlag[index] = s_mainMenuAnimFlag[index] + 1;
        }
    }
}
