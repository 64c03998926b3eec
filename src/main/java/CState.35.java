import java.util.Vector;
import javax.microedition.rms.RecordStore;

public final class CState extends Device
{
    public static int s_curState;
  
    // for event menu
    static int s_menuEventIndex;

    // for match update
    public static int s_matchUpdate;

    // manager fire message
    public static int s_managerFireMessage;
    public static int s_managerFireType;

    public static int s_newsCount;
    public static int s_unOpenNewsCount;

    static int[] s_playerListIndex;
    static int s_playerListCount;
    static int s_selectPlayerIndex;

    public static byte[][] s_eventDataCache;
    public static Vector s_eventList;
    public static String RS_EVENTS_INFO;
    static byte[] s_curEvent;
    public static byte[] s_newsIndex;

    static int s_transferFee;
    static int s_transferType;
    static int s_contractSalary;
    static int s_contractLength;

    // rebuild the news index, newest event first
    private static void refreshNewsIndex()
    {
        s_menuEventIndex = 0;
        s_newsBeginIndex = 0;
        s_newsCount = 0;
        s_unOpenNewsCount = 0;

        // init the index
        for (int i = 0; i < s_newsIndex.length; i++)
        {
            s_newsIndex[i] = -1;
        }

        int idx = 0;
        for (int i = s_eventList.size() - 1; i >= 0; i--)
        {
            s_curEvent = (byte[]) s_eventList.elementAt(i);

            // only the events shown as news
            if (checkNewEvent(s_curEvent))
            {
                // The list position is stored as a byte, so it depends on the list never growing
                // past 127. pushEvent keeps it at 80 or fewer.
                s_newsIndex[idx++] = (byte) i;

                s_newsCount++;

                // A zero high nibble in byte 19 counts as an unopened news item. Byte 19 also
                // holds the match day, so this test relies on match day values staying below 16.
                if ((s_curEvent[19] & 0xf0) == 0)
                {
                    s_unOpenNewsCount++;
                }
            }
        }

        // place the first visible news and the cursor near the unopened news
        if (s_newsCount <= 4)
        {
            s_newsBeginIndex = 0;
            s_menuEventIndex = s_newsBeginIndex + s_unOpenNewsCount 
                + (s_unOpenNewsCount > 0 ? -1 : 0);
        }
        else
        {
            // The window starts up to 3 rows before the last unopened item. Example: 5 unopened
            // gives begin 5-3-1 = 1 and cursor 4. With 1 unopened, begin is -1, which is clamped
            // to 0 below.
            s_newsBeginIndex = s_unOpenNewsCount - (s_unOpenNewsCount > 3 ? 3 : s_unOpenNewsCount) + (s_unOpenNewsCount > 0 ? -1 : 0);
            s_menuEventIndex = s_newsBeginIndex + (s_unOpenNewsCount > 3 ? 3 : s_unOpenNewsCount);
        }

        if (s_newsBeginIndex < 0)
        {
            s_newsBeginIndex = 0;
        }
    }

    /**
     * Only transfer types 2..7 that involve the human team, with display flag 0 or 1, count as
     * news. Every type above 7 always counts. Type 0 and type 1 never count.
     */
    private static boolean checkNewEvent(byte[] event)
    {
        byte eventType;

        if ((eventType = event[0]) <= 7)
        {
            if (eventType > 0 &&
                    eventType != 1 &&
                    ((event[1] & 0xff) == s_humanTeamBackUp
                    ||
                    (event[2] & 0xff) == s_humanTeamBackUp)
                    &&
                    s_curEvent[16] >= 0
                    &&
                    s_curEvent[16] < 2)
            {
                return true;
            }

            return false;
        }

        return true;
    }
    
    /*
        transfer events (types 1 to 6):
        byte 0, news type
        byte 1~2, team ids
        byte 3~4, the player id
        byte 5~8, int, fee
        byte 9, is accepted
        byte 10, offer type
        byte 11~14, salary
        byte 15, player accepted
        byte 16, display flag
        byte 17, operation type
        byte 18, the news in which month
        byte 19, the news in which match day
    */
    public static int s_newsBeginIndex;
    /**
     * Saves or loads the event list as one fixed 2001-byte record, record id 1. Byte 0 holds the
     * count and is followed by up to 100 slots of 20 bytes each. Any exception is caught here, so
     * a failed save or load leaves the list as it was at that point.
     */
    private static void saveLoadEventsInfo(boolean save)
    {
        try
        {
            RecordStore rs = null;

            byte[] eventsArray = null;

            int curChar = 0;

            byte[] event = null;

            int eventSize = 0;

            // 2001 = 1 count byte + 100 * 20 event bytes. Both the save loop and the record write
            // depend on this size.
            eventsArray = new byte[2001];

            if (save)
            {
                eventSize = s_eventList.size();

                curChar = 1;

                int srcCount = 0;

                for (int i = 0; i < eventSize; i++)
                {
                    event = (byte[]) s_eventList.elementAt(i);

                    // Events of type 0 and events that no longer fit are skipped. They are counted
                    // in srcCount so the stored count matches the slots actually written.
                    if (event[0] != 0
                            &&
                            (curChar + 20 < 2001))
                    {
                        System.arraycopy(event, 0, eventsArray, curChar, 20);

                        curChar += 20;
                    }
                    else
                    {
                        srcCount++;
                    }
                }

                eventSize = eventSize - srcCount;

                // The count is kept in a single byte. The list is capped at 80 by pushEvent, so it
                // fits.
                eventsArray[0] = (byte) (eventSize & 0xff);

                // store the events
                rs = RecordStore.openRecordStore(RS_EVENTS_INFO, true);
                // setRecord assumes record 1 already exists. A load on an empty store creates it
                // first.
                rs.setRecord(1, eventsArray, 0, 2001);
            }
            else
            {
                rs = RecordStore.openRecordStore(RS_EVENTS_INFO, true);

                // An empty store gets a blank record instead, so the first save has a record 1 to
                // overwrite.
                if (rs.getNumRecords() > 0)
                {
                    rs.getRecord(1, eventsArray, 0);
                    eventSize = (eventsArray[0] & 0xff);

                    curChar = 1;

                    s_eventList.removeAllElements();

                    // Every cache slot is marked free with -1 before the stored events are copied
                    // into the first eventSize slots.
                    for (int i = 0; i < s_eventDataCache.length; i++)
                    {
                        clearByteArray(s_eventDataCache[i], (byte) -1);
                    }

                    // eventSize comes from the stored byte and indexes s_eventDataCache directly.
                    // It must not exceed the cache length.
                    for (int i = 0; i < eventSize; i++)
                    {
                        System.arraycopy(eventsArray, curChar,
                                s_eventDataCache[i],
                                0, 20);

                        s_eventList.addElement(s_eventDataCache[i]);

                        curChar += 20;
                    }
                }
                else
                {
                    rs.addRecord(eventsArray, 0, 2001);
                }
            }

            rs.closeRecordStore();
        }
        catch (Exception e)
        {
            new StringBuffer().append(e.toString()).append("event").toString();
        }
    }

    public static void pushEvent(int type, int param1, int param2, int param3, int param4)
    {
        pushEvent(type, param1, param2, param3, param4, -1, -1, -1, -1, -1, -1, -1);
    }

    /**
     * Builds a 20-byte event in a free cache slot and appends it to the list. The layout depends
     * on the type. Bytes 16..19 (display flag, month, match day) are set for every type at the
     * end.
     */
    public static void pushEvent(int type,
            int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8,
            int param9, int param10, int param11)
    {
        int index = 0;
        byte[] event = null;

        // Keeps at most 80 events. The oldest are popped and their slots are freed with -1 before
        // a new slot is searched for.
        while (s_eventList.size() >= 80)
        {
            clearByteArray(event = popEvent(), (byte) -1);
        }

        // find a free slot in the cache
        for (index = 0; index < 100; index++)
        {
            event = s_eventDataCache[index];
            if (event[0] == -1)
            {
                break;
            }
        }


        event[0] = (byte) type;

        switch (type)
        {
        case 1:
            {
                event[1] = (byte) (s_humanTeamBackUp & 0xff);
                event[2] = (byte) (getPlayerTeamID(s_selectPlayerIndex) & 0xff);
                writeShort(event, 3, (short) (s_selectPlayerIndex & 0xffff));
                writeInt(event, 5, s_transferFee);

                // Byte 9 is 0 only when the offer is made from state 1048583; every other state
                // marks it 1.
                if (s_curState == 1048583)
                {
                    event[9] = 0;
                }
                else
                {
                    event[9] = 1;
                }

                event[10] = (byte) (s_transferType == 0 ? 1 : 2);

                byte playerAtt = getPlayerAtt(s_selectPlayerIndex, 0);
                // The top bit of player attribute 0 is set, and the transfer type gets state 2 in
                // bits 4..6. Bit 7 of the transfer type is cleared.
                setPlayerAtt(s_selectPlayerIndex, 0, playerAtt & 0x7f | 0x80);
                setTransferType(s_selectPlayerIndex,
                        (getTransferType(s_selectPlayerIndex) & 0xf | 0x20) & 0x7f);
                updateTriger(113, event[2], -1, -1, s_selectPlayerIndex, -1, -1, -1, -1, -1, -1);
                break;
            }

        case 2:
            {
                // Types 2, 5, 6 and the param1 == -1 path of type 3 copy bytes 1..19 from
                // s_curEvent. The caller must point s_curEvent at the event being answered.
                System.arraycopy(s_curEvent, 1, event, 1, 19);
                short playerIndex = readShort_big(event, 3);

                // A selling team id of 254 or above takes the offer as accepted at once, without
                // any value check.
                if ((event[2] & 0xff) >= 254)
                {
                    event[9] = 1;
                    break;
                }

                int offer = readInt_big(event, 5);
                int actualValue = getActualValue(playerIndex);

                if (param3 != -1)
                {
                    offer = param3;
                    writeInt(event, 5, offer);
                }

                // Offer type 1 is a fee bid. A bid at or above value is accepted. A bid over 80%
                // becomes pending (state 2). A pending bid over 90% is accepted or refused at
                // random on the next round.
                if (event[10] == 1)
                {
                    if (offer >= actualValue)
                    {
                        event[9] = 1;
                    }
                    else if (event[9] == 2)
                    {
                        if (offer > actualValue * 9 / 10)
                        {
                            event[9] = (byte) ((s_rand.nextInt() & 1) == 0 ? 0 : 1);
                        }
                        else
                        {
                            event[9] = 0;
                        }
                    }
                    else if (offer > actualValue * 8 / 10)
                    {
                        event[9] = 2;
                    }
                    else
                    {
                        event[9] = 0;
                    }
                }
                else
                {
                    int transferType = getTransferType(playerIndex);
                    // The offer is scaled to a percentage of value. Transfer flags add 50 or 100,
                    // so a flagged player can accept a low offer. Example: offer 40, value 100,
                    // flag 1 gives 90, which is refused. An actual value of 0 would divide by zero
                    // here.
                    int percent = offer * 100 / actualValue;

                    if ((transferType & 1) != 0)
                    {
                        percent += 50;
                    }
                    if ((transferType & 2) != 0)
                    {
                        percent += 100;
                    }

                    if (percent >= 100)
                    {
                        event[9] = 1;
                    }
                    else
                    {
                        event[9] = 0;
                    }
                }

                // State 2 means accepted and state 3 means refused. It is stored in bits 4..6 of
                // the player's transfer type.
                int state = 2;
                if (event[9] == 0)
                {
                    state = 3;
                }
                setTransferType(playerIndex,
                        (getTransferType(playerIndex) & 0xf | state << 4) & 0x7f);
                break;
            }

        case 3:
            {
                int contractLength = 0;
                int salary = 0;

                if (param1 == -1)
                {
                    System.arraycopy(s_curEvent, 1, event, 1, 19);
                    short playerIndex = readShort_big(event, 3);

                    if (event[10] == 2)
                    {
                        // For offer type 2, the salary is read from the player record at byte 2 of
                        // a 31-byte entry, and the contract runs 1..5.
                        contractLength = random(1, 5);
                        salary = readShort_big(s_rsPlayerInfo, playerIndex * 31 + 2);
                    }
                }
                else
                {
                    int playerIndex = param1;
                    event[1] = (byte) (s_humanTeamBackUp & 0xff);
                    event[2] = (byte) getPlayerTeamID(playerIndex);
                    writeShort(event, 3, (short) (playerIndex & 0xffff));
                    salary = param2;
                    contractLength = param3;

                    if (param5 != -1)
                    {
                        event[10] = (byte) param5;
                    }
                    else
                    {
                        event[10] = 1;
                    }

                    if (param6 != -1)
                    {
                        writeInt(event, 5, param6);
                    }
                }

                event[17] = (byte) contractLength;
                writeInt(event, 11, salary);

                if (event[10] == 2)
                {
                    // The player's acceptance score is stored only for offer type 2.
                    event[15] = (byte) updatePlayerAccept(event);
                }
                break;
            }

        case 4:
            {
                int buyTeam = param1;
                int sellTeam = param2;
                int playerIndex = param3;
                int fee;

                // When the human team is selling, the offer type comes from the player's transfer
                // flags, chosen at random if neither flag is set. A param4 other than -1 forces a
                // fee offer. The fee is capped at the buying team's money.
                if (param2 == s_humanTeamBackUp)
                {
                    if ((getTransferType(playerIndex) & 2) == 0 && (getTransferType(playerIndex) & 1) == 0)
                    {
                        event[10] = (byte) ((s_rand.nextInt() & 1) == 0 ? 1 : 2);
                    }
                    else if ((getTransferType(playerIndex) & 2) != 0)
                    {
                        event[10] = 2;
                    }
                    else
                    {
                        event[10] = 1;
                    }

                    if (param4 != -1)
                    {
                        event[10] = 1;
                    }

                    if (event[10] == 1)
                    {
                        if (getActualValue(playerIndex) > getTeamMoney(buyTeam))
                        {
                            fee = getTeamMoney(buyTeam);
                        }
                        else
                        {
                            fee = getActualValue(playerIndex);
                        }
                    }
                    else
                    {
                        fee = 0;
                    }

                    setTransferType(playerIndex, getTransferType(playerIndex) & 0xf | 0x20 | 0x80);
                }
                else
                {
                    if (param4 != 1 && param4 != 2)
                    {
                        event[10] = 1;
                    }
                    else
                    {
                        event[10] = (byte) param4;
                    }

                    if (event[10] == 2)
                    {
                        fee = 0;
                    }
                    else
                    {
                        fee = getActualValue(playerIndex);
                    }
                }

                event[1] = (byte) (buyTeam & 0xff);
                event[2] = (byte) (sellTeam & 0xff);
                writeShort(event, 3, (short) (playerIndex & 0xffff));
                writeInt(event, 5, fee);
                // -1 marks the buyer's offer as not yet answered.
                event[9] = -1;
                break;
            }

        case 5:
            {
                System.arraycopy(s_curEvent, 1, event, 1, 19);
                int teamId = event[2] & 0xff;
                short playerIndex = readShort_big(event, 3);
                int actualValue = getActualValue(playerIndex);
                int offer = readInt_big(event, 5);

                if (teamId == s_humanTeamBackUp)
                {
                    int newOffer = offer;
                    if (param3 != -1)
                    {
                        newOffer = param3;
                    }
                    writeInt(event, 5, newOffer);

                    // Here the human team is selling, and -1 means the bid stands. Fee bids above
                    // 110% of value are dropped (0), and bids between value and 110% are decided
                    // at random.
                    if (event[10] == 1)
                    {
                        if (newOffer <= actualValue)
                        {
                            event[9] = -1;
                        }
                        else if (newOffer > actualValue * 11 / 10)
                        {
                            event[9] = 0;
                        }
                        else
                        {
                            event[9] = (byte) ((s_rand.nextInt() & 1) == 0 ? 0 : -1);
                        }
                    }
                    else if (event[10] == 2)
                    {
                        // For a type 2 offer, a non-positive value keeps the offer. A value at or
                        // below a tenth of the player's value is decided at random.
                        if (newOffer <= 0)
                        {
                            event[9] = -1;
                        }
                        else if (newOffer * 10 <= actualValue)
                        {
                            event[9] = (byte) ((s_rand.nextInt() & 1) == 0 ? 0 : -1);
                        }
                        else
                        {
                            event[9] = 0;
                        }
                    }
                }
                else if (event[10] == 1)
                {
                    if (offer >= actualValue)
                    {
                        event[9] = -1;
                    }
                    else if (offer >= actualValue * 8 / 10)
                    {
                        event[9] = (byte) ((s_rand.nextInt() & 1) == 0 ? 0 : -1);
                    }
                    else
                    {
                        event[9] = 0;
                    }
                }
                else if (event[10] == 2)
                {
                    event[9] = -1;
                }

                int state = 2;
                if (event[9] == 0)
                {
                    state = 3;
                }

                if ((event[2] & 0xff) == s_humanTeamBackUp)
                {
                    setTransferType(playerIndex,
                            getTransferType(playerIndex) & 0xf | state << 4 | 0x80);
                }
                break;
            }

        case 6:
            {
                System.arraycopy(s_curEvent, 1, event, 1, 19);
                short playerIndex = readShort_big(event, 3);
                int otherTeam = event[1] & 0xff;
                int teamId = event[2] & 0xff;
                int contractLength = random(1, 5);
                int wantedSalary = getWantedSalary(playerIndex);
                writeInt(event, 11, wantedSalary);

                // If the player already accepted another team's type 6 offer, this one is refused
                // and the acceptance check is skipped.
                if (teamId == s_humanTeamBackUp && checkPlayerAcceptOtherOffer(playerIndex, otherTeam, 6))
                {
                    System.out.println(getPlayerName(playerIndex) + " already accepted an offer!");
                    event[15] = 0;
                    event[17] = (byte) contractLength;
                    break;
                }

                if (event[10] == 1)
                {
                    int playerAccept = getPlayerAccept(playerIndex, wantedSalary, contractLength, event[2] & 0xff,
                            event[1] & 0xff, false, 0);

                    // Scores of 45 and up accept. Scores from 40 to 44 accept at random. Anything
                    // lower refuses. Offer type 2 needs 60.
                    if (playerAccept >= 45)
                    {
                        event[15] = (byte) playerAccept;
                    }
                    else if (playerAccept >= 40)
                    {
                        event[15] = (s_rand.nextInt() & 1) == 0 ? (byte) playerAccept : (byte) 0;
                    }
                    else
                    {
                        event[15] = 0;
                    }
                }
                else if (event[10] == 2)
                {
                    contractLength = 1;
                    int playerAccept = getPlayerAccept(playerIndex, -1, -1, event[2] & 0xff, event[1] & 0xff, true,
                            getTransferType(playerIndex));

                    if (playerAccept >= 60)
                    {
                        event[15] = (byte) playerAccept;
                    }
                    else
                    {
                        event[15] = 0;
                    }
                }

                event[17] = (byte) contractLength;
                break;
            }

        case 7:
            event[1] = event[2] = (byte) (getPlayerTeamID(param1) & 0xff);
            writeShort(event, 3, (short) (param1 & 0xffff));

            writeInt(event, 11, (int) (s_contractSalary));
            // The stored length is one more than s_contractLength.
            event[17] = (byte) ((s_contractLength + 1) & 0xff);
            break;

        case 9:
            event[1] = (byte) s_managerFireMessage;
            writeShort(event, 2, s_humanTeamBackUp);
            event[4] = (byte) s_managerFireType;
            event[17] = 2;
            break;

        case 10:
            event[1] = (byte) s_managerFireMessage;
            writeShort(event, 2, (short) param1);
            event[4] = (byte) s_managerFireType;
            event[17] = 2;
            break;

        case 11:
            {
                event[1] = (byte) param1;

                if (param1 == 1)
                {
                    event[2] = (byte) param2;
                    event[3] = (byte) s_matchUpdate;
                }
                else
                {
                    event[2] = s_mangerLevel;
                }

                event[17] = 4;
                break;
            }

        case 12:
            {
                event[1] = (byte) s_dayWorkTypeBack;
                event[2] = (byte) s_dayWorkContentBack;
                event[17] = 4;

                if (s_humanTeamId != -1)
                {
                    writeShort(event, 3, s_clIndex[s_humanTeamId]);
                    writeShort(event, 5, s_clIndex[s_otherTeamIdBack]);

                    s_otherTeamBackup = s_clIndex[s_otherTeamIdBack];
                }
                break;
            }

        case 13:
            event[1] = (byte) param1;
            event[2] = (byte) (param2);
            event[17] = 4;
            break;

        case 14:
            writeShort(event, 1, (short) (param1 & 0xffff));
            writeInt(event, 3, param2);
            event[17] = 4;
            break;

        case 15:
            writeShort(event, 1, (short) param1);
            event[3] = (byte) random(0, 2);
            event[17] = 4;
            break;

        case 17:
            event[1] = (byte) param1;
            writeShort(event, 2, (short) (param2 & 0xffff));
            event[17] = 4;
            break;

        case 18:
        case 19:
            writeShort(event, 1, (short) param1);
            break;

        case 67:
        case 68:
        case 72:
        case 73:
            event[0] = (byte) type;
            writeShort(event, 1, (short) param1);
            writeShort(event, 3, (short) param5);
            writeInt(event, 5, param9);
            event[9] = (byte) param3;
            event[10] = (byte) param8;
            event[17] = 4;
            break;

        case 89:
            event[0] = (byte) type;
            writeShort(event, 3, (short) param1);
            event[1] = (byte) param2;
            event[2] = (byte) param3;
            event[17] = 4;
            break;

        default:
            event[0] = (byte) type;
            event[1] = (byte) (param1 & 0xff);
            event[2] = (byte) (param2 & 0xff);
            event[3] = (byte) (param3 & 0xff);
            event[4] = (byte) (param4 & 0xff);

            writeShort(event, 5, (short) (param5 & 0xffff));
            event[7] = (byte) (0xff & param6);
            event[8] = (byte) (0xff & (param6 >> 8));

            event[9] = (byte) (param7 & 0xff);
            event[10] = (byte) (param8 & 0xff);
            // Byte 11..12 holds param9 divided by 10. Example: 12345 is stored as 1234, so the
            // last digit is lost.
            writeShort(event, 11, (short) ((param9 / 10) & 0xffff));

            event[13] = (byte) (param10 & 0xff);

            // optional param, second message
            if (type >= 100 && s_secondMessage != -1)
            {
                if (param10 != 4 || s_secondMessage != 36)
                {
                    event[14] = (byte) s_secondMessage;
                }
            }
            else
            {
                event[14] = -1;
            }

            event[15] = (byte) (param11 & 0xff);
            event[17] = 4;
            break;
        }

        // display flag
        if (param4 == 1)
        {
            // news for the transfer list
            if (type >= 1 && type <= 6)
            {
                event[16] = 0;
            }
            else
            {
                event[16] = -1;
            }
        }
        else
        {
            event[16] = -1;
        }

        // hide the transfer success event
        if (type == 3)
        {
            if (event[15] == 1)
            {
                event[16] = 2;

                System.out.println("hide the transfer success event");
            }
        }

        event[18] = (byte) s_curMonthIndex;
        event[19] = (byte) s_dayWorkIndex;
        
        s_eventList.addElement(event);
    }

    /**
     * Returns true if a type-matching event for this player shows acceptance of a different team.
     * When offerTeamId is -1, any team counts. For type 7, an acceptance below 50 also returns
     * true.
     */
    private static boolean checkPlayerAcceptOtherOffer(int playerIndex, int offerTeamId, int type)
    {
        byte[] event = null;

        for (int i = 0; i < s_eventList.size(); i++)
        {
            event = (byte[]) s_eventList.elementAt(i);

            if (event[0] == type
                    && readShort_big(event, 3) == playerIndex)
            {
                if (type == 7 && (event[15] & 0xff) < 50)
                {
                    return true;
                }

                int teamId = event[1] & 0xff;

                if ((offerTeamId == -1) || (offerTeamId != -1 && teamId != offerTeamId))
                {
                    if ((event[15] & 0xff) > 0)
                    {
                        System.out.println("player " + getPlayerName(playerIndex) + " already accepted team " + getTeamName(teamId));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Collects the human team's players whose contract year has come, up to 30 roster slots,
     * skipping empty slots and those with bit 15 set. Players aged 34 and over are left out.
     */
    private static void checkPlayerContractInMyTeam(boolean needMsg)
    {
        s_playerListCount = 0;
        int index = 0;
        int playerId = -1;
        for (int i = 0; i < 30; i++)
        {
            // get player in the team
            playerId = readShort_big(s_rsTeamInfo, s_humanTeamBackUp * 64 + (i << 1));
            if (playerId != -1 && ((playerId & 0x8000) == 0))
            {
                int birth = readShort_big(s_rsPlayerInfo, 31 * playerId + 0) & 0xffff;
                int age = getPlayerAge(playerId);
                // The top 7 bits of the record's first short are read as years after 2000.
                int birthYear = (birth >> 9) + 2000;

                // is player contract due
                if (birthYear - s_currentYear <= 0 && age < 34)
                {
                    s_playerListIndex[index++] = playerId;
                    s_playerListCount++;
                }
            }
        }

        if (s_playerListCount != 0 && needMsg)
        {
            pushEvent(8, -1, -1, -1, -1);
        }
    }

    /**
     * Returns an acceptance score. For salary offers, the score is 0..40 from the salary ratio
     * plus getPlayerA. For transfers, it is 60 plus adjustments for team level, nation, strength,
     * manager level and flags.
     */
    public static int getPlayerAccept(int playerID, int offerID, int ageThre, int otherTeamID, int humanTeamID, boolean isTransferCheck, int tranferType)
    {
        int acceptValue = 0;

        otherTeamID = otherTeamID & 0xff;
        humanTeamID = humanTeamID & 0xff;

        int val = 0;

        // only check for the transfer
        if (!isTransferCheck)
        {
            // salary / wanted salary
            int per = (offerID * 100) / getWantedSalary(playerID);
            if (per >= 200)
            {
                val = 40;
            }
            else if (per >= 100)
            {
                val = 30 + ((per - 100) * 10) / 100;
            }
            else if (per >= 25)
            {
                val = ((per - 25) * 30) / 75;
            }

            acceptValue += val;

            // other factors
            val = getPlayerA(playerID, otherTeamID, humanTeamID, ageThre);

            acceptValue += val;
        }
        else
        {
            int offset = 60;

            // current level to target level
            val = (getTeamLevel(otherTeamID) - getTeamLevel(humanTeamID)) + 1;

            // Each level of difference is worth 20 points, and the +1 means equal levels still add
            // 20.
            offset += val * 20;

            // if player is from the team's country
            if (getPlayerNation(playerID).equals(getString(TEAM_COUNTRY_NAME[getTeamCountry(otherTeamID)])))
            {
                offset += 20;
            }

            // player factor
            val = countTAblityByPlayer(otherTeamID, false) - countTAblityByPlayer(humanTeamID, false);
            // The strength difference is clamped to -5..5 and shifted to 0..10, which adds 0..50
            // points.
            if (val < -5)
            {
                val = -5;
            }
            if (val > 5)
            {
                val = 5;
            }
            val = (val + 5);
            offset += val * 5;

            if (otherTeamID == s_humanTeamBackUp)
            {
                offset += 10 * (s_mangerLevel - 1);

            }

            // transfer type flags
            if ((tranferType & 1) != 0)
            {
                offset += 10;
            }
            else if ((tranferType & 2) != 0)
            {
                offset += 20;
            }

            acceptValue = offset;
        }

        return acceptValue;
    }
}
