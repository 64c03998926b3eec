public final class CPlayer extends Actor
{
    public CTeam m_myTeam;
    public CTeam m_opTeam;
    public int m_Number;

    public int m_speed;
    public int m_reaction;
    public byte m_starAbility = 0;  //z位(最低位):抗盯防

    public int m_court;     //0-球场

    public int m_dirToBall;
    public int m_disToBall;

    public boolean m_beShoved;
    public int m_curAbilityPass;
    public int m_curAbilityHead;
    public int m_curAbilityFinish;

    public boolean m_destChanged;
    public int m_currState;
    public int m_nextState;
    public int m_currDir;
    protected int m_nextDir;
    public int m_param3;

    public int m_idea = -1;

    public static CPlayer s_ballTackledOutBy = null;
    static boolean s_tackleFail;
    static public int[] SLIDE_TACKLE_RATING = {10, 15, 40, 75, 90};
    static public int[] SLIDE_TACKLE_RED = {2, 4, 6, 8, 10};
    static public int[] SLIDE_TACKLE_YELLOW = {5, 10, 20, 30, 40};
    static public int[] INJURE_RATING = {0, 5, 10, 15, 20};
    public static int s_passPointX, s_passPointY;
    public static int s_passPlayerNumber;
    private static int[] SHOOT_MIN_HALF_RANGE = {20, 30, 40, 50, 60, 70, 80, 90, 100};
    public static int s_shootMinY, s_shootMaxY;
    public boolean m_isFocus;
    public static CPlayer s_focusPlayer;
    public static int s_power;
    public static CPlayer s_ballOwner;
    public static CPlayer s_ballLastOwner;
    public static CPlayer[] s_ballReceiver = new CPlayer[2];
    public int m_behavior;
    public static int s_vectorX;
    public static int s_vectorY;
    public int m_tacState;

    private void persistSlideTackle()
    {
        updateSpeed();
        if (s_ballOwner != null && s_ballOwner.m_myTeam.m_ID != m_myTeam.m_ID)
        {
            // A slide only connects when the ball owner lies within one direction step of this
            // player's facing, is no more than 4352 units away and the ball is no higher than
            // 5120.
            boolean canTackle = dirIn3(m_dirToBall, m_currDir) && m_disToBall <= 4352 && Actor.s_football.m_posZ <= 5120;
            // s_tackleFail forces a miss even when the geometry allows the tackle.
            if (canTackle && s_tackleFail)
            {
                canTackle = false;
            }
            // angleIndex runs 0..4 and indexes the foul tables; it assumes dirWithDir returns
            // 0..4, so a larger result would make the index negative.
            int angleIndex = 4 - dirWithDir(m_currDir, s_ballOwner.m_currDir);
            //铲球犯规
            if (canTackle && Device.random(0, 100) < SLIDE_TACKLE_RATING[angleIndex])
            {
                setBehavior(90);
                s_ballOwner.setBehavior(17);
                s_ballOwner.m_vX = 0;
                s_ballOwner.m_vY = 0;
                // The injury table is indexed by the raw direction difference rather than by
                // angleIndex, so it counts the opposite way to the foul tables: a difference of 4
                // gives 20 percent injury, while 0 gives none.
                if (Device.random(0, 100) < INJURE_RATING[dirWithDir(m_currDir, s_ballOwner.m_currDir)])
                {
                    CTeam.s_injuredPlayer = s_ballOwner;
                    // Only the last of these assignments survives; the value is the team ID in the
                    // high byte plus the shirt number, e.g. team 1, number 7 gives 256 + 7 = 263.
                    Device.s_radisRect = CTeam.s_injuredPlayer.m_Number;
                    Device.s_radisRect = 0;
                    Device.s_radisRect = CTeam.s_injuredPlayer.m_myTeam.m_ID << 8;
                    Device.s_radisRect += CTeam.s_injuredPlayer.m_Number;
                    // The match-injury record is kept only when the fouled player belongs to team
                    // 0.
                    if (s_ballOwner.m_myTeam.m_ID == 0)
                    {
                        Device.s_hasPlayerInjureInMatch = true;
                        Device.s_injurePlayerIDInMatch = Device.s_subs[0][s_ballOwner.m_Number];
                        Device.s_injurePlayerWeekInMatch = Device.s_subs[1][Device.random(0, 7)];
                    }
                } else
                {
                    CTeam.s_injuredPlayer = null;
                }
                //2:红牌 1:黄牌 0:不出牌
                int random = Device.random(0, 99);
                // When the goalkeeper is the last defender the red and yellow bands are fixed
                // offsets from the red rate; e.g. angleIndex 2 gives red below 11 and yellow below
                // 16 out of 0..99.
                if (m_myTeam.gkIsLastDefender())
                {
                    if (random < SLIDE_TACKLE_RED[angleIndex] + 5)
                    {
                        doFoul(2);
                    } else if (random < SLIDE_TACKLE_RED[angleIndex] + 10)
                    {
                        doFoul(1);
                    } else
                    {
                        doFoul(0);
                    }
                } else if (random < SLIDE_TACKLE_RED[angleIndex])
                {
                    doFoul(2);
                } else if (random < SLIDE_TACKLE_YELLOW[angleIndex])
                {
                    doFoul(1);
                } else
                {
                    doFoul(0);
                }
                // Clearing canTackle keeps the success branch below from also running on a foul.
                canTackle = false;
            }
            //铲球成功
            if (canTackle)
            {
                setBehavior(90);
                int foolTime;
                // Four times in ten the owner gets behavior 17 and a 20 frame stun; otherwise
                // behavior 16 with 5 frames.
                if (Device.random(0, 9) < 4)
                {
                    s_ballOwner.setBehavior(17);
                    foolTime = 20;
                } else
                {
                    s_ballOwner.setBehavior(16);
                    foolTime = 5;
                }
                // Halving the owner's velocity happens before the stun so the loser keeps some of
                // its momentum.
                s_ballOwner.m_vX >>= 1;
                s_ballOwner.m_vY >>= 1;
                CPlayer reflector = null;
                // Only when the tackler is not behind the owner is there a one-in-three chance the
                // ball rebounds off one of the two players, chosen evenly.
                if (!s_ballOwner.posBehindMe(m_posX, m_posY) && Device.random(0, 2) == 0)
                {
                    if (Device.random(0, 1) == 0)
                    {
                        reflector = s_ballOwner;
                    } else
                    {
                        reflector = this;
                    }
                }
                // For a team of type 1, a reaction value more than half the stun replaces the
                // stun, so the stun can become longer or shorter.
                if (s_ballOwner.m_myTeam.m_type == 1 && s_ballOwner.m_reaction << 1 > foolTime)
                {
                    foolTime = s_ballOwner.m_reaction;
                }
                s_ballOwner.doFool(foolTime);
                s_ballOwner.loseBall();
                // The tackler takes possession and at once releases it so the ball can be sent
                // away loose instead of being carried.
                getBall();
                loseBall();
                if (reflector != null)
                {
                    Actor.s_football.m_vX = 4608;
                    Actor.s_football.m_vY = 4608;
                    Actor.setBallReflect(reflector);
                } else
                {
                    // Without a rebound the ball goes 5120 ahead in the tackler's facing, plus six
                    // frames of the tackler's own motion.
                    parseVector(5120, m_currDir);
                    Actor.setBallOutTo(5, Actor.s_football.m_posX + s_vectorX + m_vX * 6,
                            Actor.s_football.m_posY + s_vectorY + m_vY * 6, 0, -1, -1);
                }
                s_ballTackledOutBy = this;
                return;
            }
            // The slide lasts until the animation ends; with no opposing ball owner it stops at
            // once.
            if (m_actionOver)
            {
                m_nextState = 0;
            }
            return;
        }
        m_nextState = 0;
    }

    /**
     * Picks a pass target in direction for the given pass type and writes it to s_passPointX/Y and
     * s_passPlayerNumber; returns true only when a receiver is chosen.
     */
    public final boolean selectPassPoint(int direction, int type)
    {
        s_passPlayerNumber = -1;
        int receiverDistance = 0;
        int passDis = 0, minPassDis, maxPassDis;
        int passPower;
        boolean useDest;
        // Only ground and short passes of types 0, 4, 7 and 9 drop receivers with an opponent in
        // the passing lane.
        boolean checkBlock = (type == 0 || type == 4 || type == 9 || type == 7);

        if (type == 0)
        {
            minPassDis = 12288;
            maxPassDis = 65536;
            passPower = 25600;
            useDest = false;
        }
        else if (type == 9)
        {
            minPassDis = 12288;
            maxPassDis = 122880;
            passPower = 25600;
            useDest = false;
        }
        else if (type == 7)
        {
            minPassDis = 6144;
            maxPassDis = 32768;
            passPower = 25600;
            useDest = false;
        }
        else if (type == 8)
        {
            minPassDis = 6144;
            maxPassDis = 131072;
            passPower = 25600;
            useDest = false;
        }
        else if (type == 1)
        {
            minPassDis = 30720;
            maxPassDis = 122880;
            passPower = 76800;
            useDest = true;
        }
        else if (type == 2 || type == 5)
        {
            // Type 2 and 5 distances scale with the charged power; e.g. s_power 4 gives a band of
            // 20480 to 51200, then the minimum is raised to 30720, and the aim distance stays
            // 35840 from before the clamp.
            passPower = (s_power-2)*0x2800;
            minPassDis = passPower;
            maxPassDis = passPower + 0x7800;
            passPower = (maxPassDis+minPassDis)>>1;
            if (minPassDis < 0x7800) minPassDis = 0x7800;
            if (maxPassDis > 0x1e000) maxPassDis = 0x1e000;
            useDest = false;
        }
        else if (type == 3)
        {
            // Type 3 never chooses a receiver; it only aims a fixed distance along direction.
            parseVector(0x1e000, direction);
            s_passPointX = Actor.s_football.m_posX + s_vectorX;
            s_passPointY = Actor.s_football.m_posY + s_vectorY;
            s_passPlayerNumber = -1;
            return false;
        }
        else if (type == 4)
        {
            minPassDis = 6144;
            maxPassDis = CTeam.s_matchState == 3 ? 65536 : 131072;
            passPower = 25600;
            useDest = false;
        }
        else if (type == 6)
        {
            if (m_currState == 8)
            {
                minPassDis = 76800;
                maxPassDis = 102400;
                passPower = 89600;
            }
            else
            {
                minPassDis = 61440;
                maxPassDis = 122880;
                passPower = 76800;
            }
            useDest = false;
        }
        else
            return false;

        //type 5 无合适距离时的备选接球人
        int fallbackNumber = -1;
        int fallbackX = 0;
        int fallbackY = 0;

        // Index 0 is skipped by the loop itself, so the extra type 4/6 test only repeats the self
        // check.
        for (int i = 1; i < 11; ++i)
        {
            if (i == m_Number || ((type == 4 || type == 6) && (m_Number == i || i == 0)))
                continue;
            CPlayer receiver = m_myTeam.m_players[i];

            if (receiver.m_court == 0)   //若果这个人在场
            {
                for (int loop = 0; loop < 2; ++loop)
                {
                    int ballPosX;
                    int ballPosY;
                    int dir;
                    int currentDistance;
                    if (loop == 0)
                    {
                        ballPosX = receiver.m_posX;
                        ballPosY = receiver.m_posY;
                        if (type != 4 && type != 6)
                        {
                            dir = dirTo(receiver.m_posX - m_posX, receiver.m_posY - m_posY);
                            currentDistance = receiver.m_disToBall;
                        } else
                        {
                            dir = dirTo(ballPosX - m_posX, ballPosY - m_posY);
                            currentDistance = Device.fastDistance(ballPosX - m_posX, ballPosY - m_posY);
                        }
                        receiverDistance = currentDistance;
                    }
                    else
                    {
                        //第二次循环考虑接球人的跑位目标点
                        if (!useDest || (receiver.m_tacState != 3 && receiver.m_tacState != 2)
                                || (receiver.m_destX == 0 && receiver.m_destY == 0))
                            continue;
                        ballPosX = receiver.m_destX;
                        ballPosY = receiver.m_destY;
                        dir = dirTo(ballPosX-Actor.s_football.m_posX, ballPosY-Actor.s_football.m_posY);
                        currentDistance = Device.fastDistance(ballPosX-Actor.s_football.m_posX, ballPosY-Actor.s_football.m_posY);
                        if (Math.abs(receiverDistance - currentDistance) > 8192)
                            continue;
                    }

                    if (checkBlock && m_myTeam.haveEnemyBlockInPass(this, ballPosX, ballPosY))
                    {
                        continue;
                    }

                    // Types 4 and 6 accept one direction step either side; every other type needs
                    // an exact direction match.
                    if (type == 4 || type == 6)
                    {
                        if (!dirIn3(dir, direction))
                            continue;
                    }
                    else if (dir != direction)
                        continue;

                    // The fallback records the last receiver in direction, whatever its distance,
                    // so type 5 can still pass when no one lies in the band.
                    if (type == 5)
                    {
                        fallbackX = ballPosX;
                        fallbackY = ballPosY;
                        fallbackNumber = i;
                    }
                    if (currentDistance >= minPassDis && currentDistance <= maxPassDis) //符合距离要求
                    {
                        if (type == 9)
                        {
                            //接球人附近不能有对方球员
                            boolean safePass = true;
                            for (int j = 0; j < 11; ++j)
                            {
                                CPlayer nearer = m_opTeam.m_players[j];
                                if (nearer.m_court == 0 && Device.fastDistance(nearer.m_posX - receiver.m_posX,
                                        nearer.m_posY - receiver.m_posY) < 15360)
                                {
                                    safePass = false;
                                    break;
                                }
                            }
                            if (!safePass) continue;
                        }

                        // The nearest receiver in range wins; passDis 0 means nothing has been
                        // chosen yet.
                        if (passDis == 0 || currentDistance < passDis)
                        {
                            s_passPointX = ballPosX;
                            s_passPointY = ballPosY;
                            // A higher pass ability makes it more likely that the point snaps to a
                            // random spot in the target's grid cell; e.g. ability 3 gives about a
                            // 30 percent chance.
                            if(Device.random(0, 100)>100-(m_curAbilityPass*10))
                            {
                                s_passPointX = m_myTeam.GridToPosRandom(m_myTeam.PosToGrid(ballPosX));
                                s_passPointY = m_myTeam.GridToPosRandom(m_myTeam.PosToGrid(ballPosY));
                            }
                            s_passPlayerNumber = i;
                            // Every receiver that improves on the best is marked with idea 1, so
                            // earlier candidates keep the mark as well.
                            CTeam.s_teams[m_myTeam.m_ID].m_players[i].m_idea = 1;
                            passDis = currentDistance;
                        }
                    }
                }
            }
        }
        if (passDis == 0)  //若passdis还是0，说明没合适的Receiver
        {
            if (type == 5 && fallbackNumber != -1)
            {
                // Offsets are shifted right by 4 before parseVector, which only needs the
                // direction, so large field distances do not overflow it.
                parseVector(passPower, fallbackX - Actor.s_football.m_posX >> 4, fallbackY - Actor.s_football.m_posY >> 4);
                s_passPointX = Actor.s_football.m_posX + s_vectorX;
                s_passPointY = Actor.s_football.m_posY + s_vectorY;
                s_passPlayerNumber = fallbackNumber;
                CTeam.s_teams[m_myTeam.m_ID].m_potentialPlayer = CTeam.s_teams[m_myTeam.m_ID].m_players[s_passPlayerNumber];
                return true;
            }
            // With no receiver the ball is aimed passPower along the player's direction to the
            // ball.
            parseVector(passPower, m_dirToBall);
            s_passPointX = Actor.s_football.m_posX + s_vectorX;
            s_passPointY = Actor.s_football.m_posY + s_vectorY;
            s_passPlayerNumber = -1;
            CTeam.s_teams[m_myTeam.m_ID].m_potentialPlayer = null;
            return false;
        }
        if (myPosInAcrossingZone())
        {
            //传中时传球点向球门方向偏移
            int dir = dirTo(m_myTeam.convertPos(0x21000)-s_passPointX, 0-s_passPointY);
            int dis = (passDis>>3);
            parseVector(dis, dir);
            s_passPointX += s_vectorX;
            s_passPointY += s_vectorY;
            if (m_myTeam.m_leftSide)
            {
                if (s_passPointX > 121856)
                {
                    s_passPointX = 121856;
                }
            } else
            {
                if (s_passPointX < -121856)
                {
                    s_passPointX = -121856;
                }
            }
        }
        return true;
    }

    /**
     * Sets s_shootMinY/s_shootMaxY, the Y band a shot may aim at; returns false only when the
     * shooter is short of 0x8000 in attacking coordinates.
     */
    public final boolean calShootRange()
    {
        int currentDir;
        int basePosY, basePosX;
        int doubleRange;
        int basePosYTemp;
        int doubleRangePixelY, doubleRangePixelX;

        basePosX = m_myTeam.convertPos(m_posX); //convert Ownball pos to goalSide
        basePosY = m_myTeam.convertPos(m_posY);
        if(basePosX < 0x8000)
        	return false;

        currentDir = m_currDir;
        if (!m_myTeam.m_leftSide)
        {
            // The facing is mirrored for the right-side team so the rules below always read as if
            // attacking the same way.
            currentDir = (8 - currentDir) & 7;
        }

        int[] shootRagneRate = new int[] {20, 24, 26, 28, 30, 32, 34, 36, 38};
        if (Device.s_matchDifficult == 0 || Device.s_matchDifficult == 1)
        {
            int rangeFix = 0;
            if (Device.s_matchDifficult == 0)
            {
                rangeFix = 1;
            }
            // On difficulty 0 the table index is one lower, so m_curAbilityFinish must stay in
            // range with the +1 offset: 0..7 for the 9-entry tables.
            doubleRange = shootRagneRate[m_curAbilityFinish + 1 - rangeFix];
        }
        else
        {
            doubleRange = SHOOT_MIN_HALF_RANGE[m_curAbilityFinish + 1];

            if(CTeam.s_matchState == 0 && (m_starAbility & 0x01)!=0
                    && m_myTeam.isInOpForbidden(m_posX, m_posY))
            {
               //抗盯防
                doubleRange = SHOOT_MIN_HALF_RANGE[0];
            }
        }

        if (m_myTeam.convertPos(m_opTeam.m_GK.m_posX) < basePosX ||
                (basePosX >= 124928 && Math.abs(basePosY) < 0x2400))
        { //Goalie in close region, shoot only center part of the goalmouth
            // Once past the keeper or close in and central, the band is cut to 16 plus finishing
            // ability.
            doubleRange = shootRagneRate[0] + m_curAbilityFinish - 4;
        }
        else if ((m_opTeam.gkIsLastDefender()) && (CTeam.s_matchState != 8))
        {
            doubleRange = shootRagneRate[0] + m_curAbilityFinish;
        }

        //距离球门越远，范围变化越大
        doubleRange = doubleRange + (doubleRange - 13*4)*(135168-basePosX)/102400;

        doubleRangePixelX = 8;
        doubleRangePixelY = 8;
        if (Device.s_matchDifficult  == 0 || Device.s_matchDifficult  == 1)
        {
            doubleRangePixelX = 0;
            doubleRangePixelY = 0;
        }

        if (currentDir == 0 || currentDir == 4)
            doubleRange += doubleRangePixelX;
        else if (currentDir == 6 || currentDir == 5 || currentDir == 7)
            doubleRange += doubleRangePixelX << 1;

        if (Device.s_matchDifficult  != 0 && Device.s_matchDifficult  != 1)
        {
            doubleRange += (Math.abs(basePosY) >> 12);
        }
        // The band centre is the player's Y in units of 2048, shifted for the facing, then widened
        // by << 8 back to field units.
        basePosYTemp = m_posY >> 11;

        if (currentDir == 0)
            basePosYTemp = basePosYTemp - (doubleRangePixelY << 1);
        else if (currentDir == 4)
            basePosYTemp = basePosYTemp + (doubleRangePixelY << 1);
        else
        {
            if (currentDir ==1|| currentDir ==7)
                basePosYTemp = basePosYTemp - doubleRangePixelY;
            else if (currentDir ==3 || currentDir ==5)
                basePosYTemp = doubleRangePixelY + basePosYTemp;
        }

        basePosX = (doubleRange << 8);
        basePosYTemp = (basePosYTemp << 8);

        s_shootMinY = basePosYTemp - basePosX;
        s_shootMaxY = basePosYTemp + basePosX;

        // State 8 ignores everything above and uses a fixed band of plus or minus 9312.
        if (CTeam.s_matchState == 8)
        {
            s_shootMinY = -9312;
            s_shootMaxY = 9312;
        }
        return true;
    }

    /**
     * Returns the on-court player closest to the ball, or null when nobody is nearer than 334848.
     */
    public static CPlayer findNearestToBallInTeam(int teamID, boolean includeGK)
    {
        CPlayer closest = null;
        int minDis = 334848;
        int newDis;
        CPlayer candidate;
        int i = includeGK?0:1;
        for (;i<11;++i)
        {
            candidate = CTeam.s_teams[teamID].m_players[i];
            if (candidate.m_court == 0)
            {
                newDis = candidate.m_disToBall;
                if (newDis < minDis)
                {
                    minDis = newDis;
                    closest = candidate;
                }
            }
        }
        return closest;
    }

    /**
     * Resolves body contact between the ball owner, or the likeliest contender for a loose ball,
     * and one defender, moving them to keep 0x600 apart. Runs only while the match state is 0.
     */
    public static void shoveAll()
    {
        if (CTeam.s_matchState != 0) return;

        CPlayer ballowner;
        CPlayer defender = null;
        int tmpDir;
        CPlayer gotOwnBallPlayer;
        int speed;
        boolean needSet = false;

        //若果没有人得球
        if (s_ballOwner == null)
        {
            CPlayer leftReceiver, rightReceiver;
            if (s_ballReceiver[0] == null)
            {
                leftReceiver = findNearestToBallInTeam(0, true);
            } else
            {
                leftReceiver = s_ballReceiver[0];
            }

            if (s_ballReceiver[1] == null)
            {
                rightReceiver = findNearestToBallInTeam(1, true);
            } else
            {
                rightReceiver = s_ballReceiver[1];
            }

            // For a loose ball the side that did not touch it last is treated as the owner; with
            // no last owner team 0 goes first.
            if (s_ballLastOwner == null)
            {
                ballowner = leftReceiver;
                defender = rightReceiver;
            } else
            {
                if (s_ballLastOwner.m_myTeam.m_ID == 0)
                {
                    ballowner = rightReceiver;
                } else
                {
                    ballowner = leftReceiver;
                }

                if (s_ballLastOwner.m_myTeam.m_ID == 0)
                {
                    defender = leftReceiver;
                } else
                {
                    defender = rightReceiver;
                }
            }

            if (ballowner != null && defender != null)
            {
                if (Actor.s_football.m_posZ > 0x1800)
                {
                    //高球比较头球能力
                    if (Device.random(0, 100) < 50 + ((defender.m_curAbilityHead - ballowner.m_curAbilityHead) * 5))
                    {
                        gotOwnBallPlayer = defender;
                        defender = ballowner;
                        ballowner = gotOwnBallPlayer;
                    }
                }
                else if (ballowner.m_speed < defender.m_speed)
                {
                    gotOwnBallPlayer = defender;
                    defender = ballowner;
                    ballowner = gotOwnBallPlayer;
                }
            }
        }
        else {  //有人得球
            ballowner = s_ballOwner;
            // Against a type 1 team the defender is the first player in tactical state 7;
            // otherwise the focus player, with the nearest opponent as fallback.
            if (s_ballOwner.m_opTeam.m_type == 1)
            {
                for (int i = 0; i < 11; ++i)
                {
                    CPlayer tmp = s_ballOwner.m_opTeam.m_players[i];
                    if (tmp.m_court == 0 && tmp.m_tacState == 7) {
                        defender = tmp;
                        break;
                    }
                }
            }
            else
                defender = s_focusPlayer;
            if (defender == null)
                defender = findNearestToBallInTeam(1- ballowner.m_myTeam.m_ID, true);
        }

        if (ballowner == null ) return;
        if (defender == null ) return;

        // Players already tackled, stunned or in the listed behaviors are not shoved.
        if (ballowner.m_currState == 9
                || ballowner.m_behavior == 15
                || ballowner.m_behavior == 17
                || ballowner.m_behavior == 31
                || defender.m_currState == 9
                || defender.m_behavior == 15
                || defender.m_behavior == 17
                || defender.m_behavior == 31
                || defender.m_idea == 0)
        {//不考虑被铲球员
            return;
        }

        if (Device.screenDistance(ballowner.m_posX-defender.m_posX, ballowner.m_posY-defender.m_posY) > 2048)
            return;

        tmpDir = dirTo(defender.m_posX - ballowner.m_posX, defender.m_posY - ballowner.m_posY);
        speed = Device.fastDistance(defender.m_vX, defender.m_vY);
        // A faster defender closing from behind is set beside the owner at 0x600, on the side it
        // was already on.
        if (ballowner.posBehindMe(defender.m_posX, defender.m_posY))
        {
            int facetDir = dirTo(ballowner.m_posX-defender.m_posX, ballowner.m_posY-defender.m_posY);
            if (dirIn3(defender.m_currDir, facetDir)
                    && speed > Device.fastDistance(ballowner.m_vX, ballowner.m_vY))
            {
                int sideDir;
                if (defender.posClockwiseOfMe(ballowner.m_posX, ballowner.m_posY, defender.m_currDir))
                {
                    sideDir = (tmpDir + 1) & 7;
                } else
                {
                    sideDir = (tmpDir - 1) & 7;
                }
                parseVector(0x600, sideDir);
                defender.m_posX = ballowner.m_posX + s_vectorX;
                defender.m_posY = ballowner.m_posY + s_vectorY;
                defender.m_destChanged = true;
                defender.m_beShoved = true;
            }
        }
        else
        {
            int stepSize = 0x200;
            int dir1;
            int bm4 = ballowner.m_currDir;
            if (ballowner.posClockwiseOfMe(defender.m_posX, defender.m_posY, ballowner.m_currDir))
            {
                dir1 = (ballowner.m_currDir + 1) & 7;
                if (tmpDir == ballowner.m_currDir)
                {
                    bm4 = (ballowner.m_currDir - 1) & 7;
                }
            } else
            {
                dir1 = (ballowner.m_currDir - 1) & 7;
                if (tmpDir == ballowner.m_currDir)
                {
                    bm4 = (ballowner.m_currDir + 1) & 7;
                }
            }
            parseVector(stepSize, dir1);
            defender.m_posX = defender.m_posX + s_vectorX;
            defender.m_posY = defender.m_posY + s_vectorY;
            needSet = true;
            // When the defender is straight ahead both players step apart; otherwise only the
            // defender moves.
            if (tmpDir == ballowner.m_currDir)
            {
                parseVector(stepSize, bm4);
                ballowner.m_posX = ballowner.m_posX + s_vectorX;
                ballowner.m_posY = ballowner.m_posY + s_vectorY;
                ballowner.m_destChanged = true;
                ballowner.m_beShoved = true;
            }

            //推开直到两人保持最小距离
            while (Device.fastDistance(ballowner.m_posX-defender.m_posX, ballowner.m_posY-defender.m_posY)<0x600)
            {
                parseVector(stepSize, dir1);
                defender.m_posX = defender.m_posX + s_vectorX;
                defender.m_posY = defender.m_posY + s_vectorY;
            }
        }

        // If the owner's last move passed within 0x600 of the defender, the defender is placed
        // beside the owner instead.
        if (Device.isLineSegmentCrossPoint(defender.m_posX, defender.m_posY, ballowner.m_lastPosX, ballowner.m_lastPosY, ballowner.m_posX, ballowner.m_posY, 0x600) )
        {
            //defender贴人
            if (ballowner.posClockwiseOfMe(defender.m_posX, defender.m_posY, ballowner.m_currDir))
            {
                tmpDir = (ballowner.m_currDir + 1) & 7;
            } else
            {
                tmpDir = (ballowner.m_currDir - 1) & 7;
            }
            parseVector(0x600, tmpDir);
            defender.m_posX = ballowner.m_posX + s_vectorX;
            defender.m_posY = ballowner.m_posY + s_vectorY;
            needSet = true;
        }

        //单帧位移过大时取中点
        if (Device.fastDistance(defender.m_posX - defender.m_lastPosX, defender.m_posY - defender.m_lastPosY) > (speed << 1))
        {
            defender.m_posX = (defender.m_posX + defender.m_lastPosX) / 2;
            defender.m_posY = (defender.m_posY + defender.m_lastPosY) / 2;
        }

        // A last check restores the 0x600 gap along the current line between them, since halving
        // may have closed it.
        if (Device.fastDistance(defender.m_posX - ballowner.m_posX, defender.m_posY - ballowner.m_posY) < 0x600)
        {
            parseVector(0x600, defender.m_posX - ballowner.m_posX, defender.m_posY - ballowner.m_posY);
            defender.m_posX = ballowner.m_posX + s_vectorX;
            defender.m_posY = ballowner.m_posY + s_vectorY;
            needSet = true;
        }

        // A focus player in state 1 with param 7 keeps its action; all others are turned to the
        // ball and stunned for one frame.
        if (needSet && (!defender.m_isFocus || defender.m_currState != 1 || defender.m_param3 != 7))
        {
            defender.m_destChanged = true;
            defender.m_beShoved = true;
            if (defender.m_currDir != defender.m_dirToBall)
            {
                defender.m_nextDir = defender.m_dirToBall;
            }
            defender.doFool(1);
        }
    }
}
