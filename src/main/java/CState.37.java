import java.util.Vector;

public final class CState extends Device {

    public static int s_managerFireType;
    public static Vector s_eventList;

    static byte[] s_curEvent;

    // Walks the pending events each tick and applies or retires them.
    private static void eventUpdate() {
        // Two indices walk the list backwards together: i picks the slot for removals inside the
        // switch, and j picks the event that is read. Walking from the end keeps lower slots in
        // place while entries are removed or moved to the tail.
        for (int i = s_eventList.size() - 1, j = s_eventList.size() - 1; i >= 0; i--, j--) {
            // Earlier iterations can shrink the list, so j can point past the current end; such
            // slots are skipped rather than read.
            if (j >= s_eventList.size()) {
                continue;
            }
            if (s_eventList.elementAt(j) == null) {
                continue;
            }
            s_curEvent = (byte[]) s_eventList.elementAt(j);
            byte type;
            // Byte 0 holds the event type and byte 16 is a counter raised once per processed tick.
            // An event with a positive type that is at least two ticks old is checked against the
            // human team in bytes 1 and 2.
            if ((type = s_curEvent[0]) > 0 && s_curEvent[16] >= 2) {
                if ((s_curEvent[1] & 0xff) == Device.s_humanTeamBackUp || (s_curEvent[2] & 0xff) == Device.s_humanTeamBackUp) {
                    // Types 2, 4 and 5 are all six or less, so this first branch always catches
                    // them. The branches after it never run as the code stands.
                    if (type <= 6) {
                        popEvent(j);
                    } else if (type == 2) {
                        if (s_curEvent[9] == 1) {
                            s_curEvent[9] = 0;
                        }
                    } else if (type == 5) {
                        if (s_curEvent[9] == -1) {
                            s_curEvent[9] = 0;
                        }
                    } else if (type == 4) {
                        popEvent(j);
                    }
                }
            } else {
                if (type == 15) {
                    // A type 15 event whose byte 4 is outside 0..2 is reset to 1, but only while
                    // byte 17 is at most 3.
                    if (s_curEvent[4] > 2 || s_curEvent[4] < 0) {
                        if (s_curEvent[17] <= 3) {
                            s_curEvent[4] = 1;
                        }
                    }
                }
                if (type == 7) {
                    // Type 7 events whose counter has not gone negative leave the list at once,
                    // before the case 7 branch further down can see them.
                    if (s_curEvent[16] >= 0) {
                        popEvent(j);
                        continue;
                    }
                }

                // In months other than 0, 1 and 6, events of type 6 or less only age. Their chain
                // steps wait until one of those months.
                if (Device.s_curMonthIndex != 0
                        && Device.s_curMonthIndex != 1 && Device.s_curMonthIndex != 6
                        && type <= 6) {
                    s_curEvent[16]++;
                } else {

                    switch (type) {
                        case 1:
                            // Each chain step swaps the current event for its successor of the
                            // next type: 1 becomes 2, 2 becomes 3, 4 becomes 5, and 5 becomes 6.
                            popEvent(i);
                            pushEvent(2, -1, -1, -1, 1);
                            break;

                        case 2:
                            if (s_curEvent[10] == 2 && s_curEvent[9] == 1
                                    && s_curEvent[16] == 0) {
                                popEvent(i);
                                pushEvent(3, -1, -1, -1, 1);
                            }
                            break;

                        case 3:
                            if (s_curEvent[16] == 0) {
                                break;
                            }
                            // The event is taken out and added again at the tail with a fresh
                            // acceptance value in byte 15, and the current month and day in bytes
                            // 18 and 19. The backwards walk has already passed the tail, so the
                            // event is not handled twice in one tick.
                            s_eventList.removeElementAt(i);
                            s_curEvent[15] = (byte) updatePlayerAccept(s_curEvent);
                            s_curEvent[0] = type;
                            s_curEvent[18] = (byte) Device.s_curMonthIndex;
                            s_curEvent[19] = (byte) Device.s_dayWorkIndex;
                            s_eventList.addElement(s_curEvent);
                            break;

                        case 4:
                            if ((short) (s_curEvent[2] & 0xff) != Device.s_humanTeamBackUp) {
                                popEvent(i);
                                pushEvent(5, -1, -1, -1, 1);
                            } else {
                                // A transfer with flag 4 or 8 set for the player read from bytes 3
                                // and 4 is dropped. Without either flag it stays in the list.
                                if ((getTransferType(Device.readShort_big(s_curEvent, 3)) & 4) == 0) {
                                    if ((getTransferType(Device.readShort_big(s_curEvent, 3)) & 8) == 0) {
                                        break;
                                    }
                                }
                                popEvent(i);
                            }
                            break;

                        case 5:
                            if (s_curEvent[9] == -1) {
                                popEvent(i);
                                pushEvent(6, -1, -1, -1, 1);
                            }
                            break;

                        case 6: {
                            int fromTeam = s_curEvent[1] & 0xff, toTeam = s_curEvent[2] & 0xff;
                            short playerId = Device.readShort_big(s_curEvent, 3);
                            int wage = Device.readInt_big(s_curEvent, 11);
                            // Byte 15 is treated as unsigned here, so values from 128 to 255 also
                            // count as accepted.
                            if ((s_curEvent[15] & 0xff) > 1) {
                                popEvent(i);
                                int result = Device.transferPlayer(playerId, toTeam, fromTeam, s_curEvent[10],
                                        Device.readInt_big(s_curEvent, 5), wage, s_curEvent[17]);
                                int fee = Device.readInt_big(s_curEvent, 5);
                                if (result < 0) {
                                    if (toTeam == Device.s_humanTeamBackUp) {
                                        pushEvent(73, 976, -1, fromTeam, -1, playerId, -1, -1,
                                                s_curEvent[10], fee, -1, -1);
                                        pushEvent(68, 971, -1, -1, -1, playerId, -1, -1, -1, fee,
                                                -1, -1);
                                    } else {
                                        // When a transfer between two other teams fails, a
                                        // follow-up event is raised only if the fee is above
                                        // 10000.
                                        if (fee > 10000) {
                                            pushEvent(64, 966, -1, toTeam, fromTeam, playerId, -1, -1, -1, fee, -1, -1);
                                        }
                                    }
                                    break;
                                }
                                if (toTeam == Device.s_humanTeamBackUp && result >= 0 && result <= 3) {
                                    pushEvent(90, type, fromTeam, toTeam, result, playerId, -1, -1, -1, -1, -1,
                                            -1);
                                }
                                if (toTeam == Device.s_humanTeamBackUp) {
                                    if ((getTransferType(playerId) & 4) == 0) {
                                        if ((getTransferType(playerId) & 8) == 0) {
                                            // This keeps the low four flag bits and sets 0x30 and
                                            // 0x80. For example, flags 0x05 become 0xB5.
                                            setTransferType(playerId, getTransferType(playerId) & 0xf | 0x30 | 0x80);
                                        }
                                    }
                                }
                            } else if (s_curEvent[15] == 0) {
                                s_eventList.removeElementAt(i);
                                if ((s_curEvent[2] & 0xff) == Device.s_humanTeamBackUp) {
                                    setTransferType(playerId, getTransferType(playerId) & 0xf | 0x30 | 0x80);
                                }
                                s_curEvent[18] = (byte) Device.s_curMonthIndex;
                                s_curEvent[19] = (byte) Device.s_dayWorkIndex;
                                s_eventList.addElement(s_curEvent);
                            }
                        }
                        break;

                        case 7: {
                            int team = s_curEvent[1] & 0xff;
                            short playerId = Device.readShort_big(s_curEvent, 3);
                            int wage = Device.readInt_big(s_curEvent, 11);
                            byte personalExperience = s_curEvent[17];
                            int value;
                            // The player accepts at a score of 55 or more, and a score from 50 to
                            // 54 has a one-in-two chance.
                            if ((value = getPlayerAccept(playerId, wage, personalExperience, team, team, false, 0)) >= 55
                                    || (value >= 50 && (Device.s_rand.nextInt() & 0x1) != 0)) {
                                s_curEvent[15] = (byte) value;
                                // 更改俱乐部球员工资为申请者的期望工资
                                Device.writeShort(Device.s_rsPlayerInfo, 31 * playerId + 2, (short) (wage & 0xffff));
                                // 更改俱乐部球员合同结束时间
                                int contractEnd = Device.getPlayerContractEnd(playerId);
                                // The high bits hold the year offset from 2000 plus byte 17,
                                // shifted left by 9. The low 9 bits keep the existing contract end
                                // value. For example, byte 17 equal to 2 in 2010 with a low part
                                // of 5 gives (12 << 9) | 5 = 6149.
                                Device.writeShort(Device.s_rsPlayerInfo, 31 * playerId + 0, (short) ((((personalExperience
                                        + Device.s_currentYear - 2000) << 9)) | (contractEnd & 0x01ff)));
                            } else {
                                s_curEvent[15] = 0;
                            }
                            s_eventList.removeElementAt(i);
                            s_curEvent[18] = (byte) Device.s_curMonthIndex;
                            s_curEvent[19] = (byte) Device.s_dayWorkIndex;
                            s_eventList.addElement(s_curEvent);
                        }
                        break;

                        case 9:
                            // Byte 5 counts down. When it reaches zero, byte 4 selects the fire
                            // type, and type 1 ends the game.
                            s_curEvent[5]--;
                            if (s_curEvent[5] <= 0) {
                                s_managerFireType = s_curEvent[4];
                                if (s_managerFireType == 1) {
                                    Device.s_isGameOver = true;
                                    Device.s_gameOverType = 1;
                                }
                                popEvent(j);
                            }
                            break;

                        case 10:
                            s_curEvent[17]--;
                            if (s_curEvent[17] <= 0) {
                                s_managerFireType = s_curEvent[4];
                                // Fire type 3 ends the game only when the manager holds no other
                                // team offer, which the code reads as s_myofferedTeam equal to -1.
                                if (s_managerFireType == 3 && Device.s_myofferedTeam == -1) {
                                    Device.s_gameOverType = 2;
                                    Device.s_isGameOver = true;
                                }
                                popEvent(j);
                            }
                            break;

                        default:
                            // Only 20-byte events count down through byte 17. Events of any other
                            // length in this branch stay in the list without changing.
                            if (s_curEvent.length == 20) {
                                s_curEvent[17]--;
                                if (s_curEvent[17] <= 0) {
                                    popEvent(j);
                                }
                            }
                            break;

                    }
                    s_curEvent[16]++;
                    // A type 3 event whose byte 15 equals 1 has its counter forced to 2.
                    if (s_curEvent[0] == 3 && s_curEvent[15] == 1) {
                        s_curEvent[16] = 2;
                    }
                    // Mark the current event as removed when it is no longer found before the list's last slot
                    for (int k = 0; k < s_eventList.size(); k++) {
                        // When the event is missing from every slot up to the last one, its type
                        // byte is set to -1. An event that was popped above is marked this way.
                        if (s_eventList.elementAt(k) != s_curEvent) {
                            if (k != s_eventList.size() - 1) {
                                continue;
                            }
                            System.out.println("del");
                            s_curEvent[0] = -1;
                        }
                        break;
                    }

                }
            }
        }
    }
}
