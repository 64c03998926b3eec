public final class CPlayer extends Actor
{
	//-----------------------------------------------------
	//定义该球员所属的球队
	public CTeam m_myTeam;
	public CTeam m_opTeam;

	public int m_Number;           //球衣号码
	public static int s_PassTime;
	//-----------------------------------------------------
	//定义该球员的角色
	public int m_ownNumber;
	public int m_role;

	//-----------------------------------------------------
	//定义该球员在这场比赛中的统计量
	public int m_evaluation;
	public int m_successTackleTime;
	public int m_successFeintTime;
	public int m_successPassTime;
	public int m_successSaveTime;
	public int m_goalTime;
	public int m_asistTime;

	//-----------------------------------------------------
	//定义球员属性
	public int m_speed;            //移动速度
	public int m_speedWithBall;    //持球时速度
	public int m_speedMove;        //低速移动时的速度
	public int m_speedFast;        //急速奔跑时的速度
	public int m_speedFastWithBall;//持球时急速奔跑速度
	public int m_reaction;         //动作反应时间
	public int m_inaccuracy;       //踢球时的误差
	public int m_controlRange;     //抢球时的范围	                                      
	                                      
	public int m_card;	           //1 = yellow, 2 = red
	public int m_showCard;	       //0 = not cardMessage, activity value = cardMessage time
	                                      
	public int m_character;        //特殊性格
	//星级能力标志位
	public byte m_starAbility = 0x00;

	public int m_court;
	public boolean m_haveEverOnCourt;

 
	//-----------------------------------------------------
	//状态参数
	public int m_dirToBall;
	public int m_disToBall;
	public boolean m_beShoved;



	//-----------------------------------------------------
	public int m_lastAbilityAtt;   //进攻 
	public int m_lastAbilityDef;   //防守
	public int m_lastAbilitySpd;   //速度
	public int m_lastAbilityTech;  //技术
	public int m_lastAbilityPow;   //力量
	public int m_lastAbilitySta;   //体力
	public int m_lastAbilityInt;   //临场发挥
	public int m_lastAbilityReac;  //反应

	public int m_curAbilityAtt;   //进攻 
	public int m_curAbilityDef;   //防守
	public int m_curAbilitySpd;   //速度
	public int m_curAbilityTech;  //技术
	public int m_curAbilityPow;   //力量
	public int m_curAbilitySta;   //体力
	public int m_curAbilityInt;   //临场发挥
	public int m_curAbilityReact; //反应

	//能力值计算
	public int m_curAbilityHeight;   //身高
	public int m_curAbilityWeight;   //体重
	public int m_curAbilityPass;     //传球
	public int m_curAbilityHead;     //头球
	public int m_curAbilityDribble;  //盘带
	public int m_curAbilityAcc;      //加速
	public int m_curAbilityBody;     //身体
	public int m_curAbilityFinish;   //射门

	//行为字段
	public boolean m_canAcceptOrder;//是否接受战术
	public int m_curInjureProbaly;

	//
	public int m_pressType;       //在自己所在网格处于不同区域时该球员的盯人方式
	public int m_passType;        //传球方式
    public int m_forwardType;     //传球类型
	public boolean m_longShotType; //射门类型
	public boolean m_throughBallType;
	public boolean m_controlBallType;

	public int m_realPassType;

	//-----------------------------------------------------
	// 球员体力
	public int m_fatigue;
	public int m_abFatigue;
	public int m_timeFatigue;
	public int m_initFatigue;
	public int m_onCourtTime;
	public int m_lastGameMinutes;
	public int m_lastTimeFatigue;
	public int m_roleFatigue; 

	//-----------------------------------------------------
	// 球员状态
	public boolean m_destReached; //是否已经到达选中的目标点
	public boolean m_destChanged; //目标点已经变更，需要转变跑动状态

	private int m_destRangeRadius;

	public  	   long m_waitEndsTick; //等待状态终止的时间

	private 	   long m_inertiaEndsTick;

	public int m_currState;    //当前动作状态
	public int m_nextState;    //将要变成的状态
	public int m_runTick;      //表示跑动次数
	public int m_passTick;     //表示传球次数
	public int m_slideTick;    //表示突进次数
	public int m_saveballTick; //接球次数
	public int m_shootTick;    //射门次数
	public int m_longpassTick; //长传次数
	public int m_tackleTick;   //紧逼次数

	public int m_currDir;    //当前的朝向
	protected int m_nextDir;    //将要变换的朝向

	private int m_param1;
	private int m_param2;
	public  int m_param3;

	public int m_idea = -1;
	public int m_ideaParam1;

	public int m_preState;
	public int m_preDir;
	public boolean m_preFastRun;
	public boolean m_isFastRun;
	public boolean m_fast2Fast;
	public boolean m_isFeint;

	public boolean m_doHumanWallJump;

	public long m_protectTick;

	private int   m_runningTick;

	private int[] m_turnFastDelay = new int[6];

	static final private int[][] TURN_FAST_DELAY =
	{
		{0, 0, 0,  0,  0, -1},
		{0, 0, 0,  0,  0,  0},
		{1, 0, 0,  0,  0,  0},
		{1, 0, 1,  0,  0,  0},
		{1, 1, 1,  0,  0,  0} };

	//-----------------------------------------------------
	// feint
	private long m_foolEndsTick;
	public int m_feint = -1;//-1 means no feint
	public long m_feintEndsTick = 0;

	//-----------------------------------------------------
	//球员之间冲撞的时候被冲撞的球员状态
	private int m_outBallParam1;
	private int m_outBallParam2;
	private int m_outBallParam3;
	private int m_outBallParam4;

	public static CPlayer s_ballTackledOutBy = null;


	//-----------------------------------------------------
	//冲撞动作需要的参数
	static boolean s_tackleFail;
	static public int[] SLIDE_TACKLE_RATING = {10, 15, 40, 75, 90};
	static public int[] SLIDE_TACKLE_RED    = { 2,  4,  6,  8, 10};
	static public int[] SLIDE_TACKLE_YELLOW = { 5, 10, 20, 30, 40};
	static public int[] TACKLE_RATING       = { 5, 10, 20, 50,  0};
 	static public int[] TACKLE_YELLOW       = {30, 40, 50, 60,  0};
	static public int[] INJURE_RATING       = { 0,  5, 10, 15, 20};

	//-----------------------------------------------------
	//传球的方式和参数
	static public int s_passPointX;
	static public int s_passPointY;
	static public int s_passPlayerNumber;

	//-----------------------------------------------------
	//射门
	static private int[] SHOOT_MIN_HALF_RANGE = {
		20, 30, 40, 50, 60, 70, 80, 90, 100 
	};
	static public int s_shootMinY;
	static public int s_shootMaxY;
	
	
	//-----------------------------------------------------
	//扑球
	static protected boolean s_GKPickingUpBall;
	static public int s_savePointX;
	static public int s_savePointY;
	static public int s_savePointZ;
	static private int s_saveTick;
	static private int s_saveMin;

	//-----------------------------------------------------
	//注视
	public boolean m_isFocus;
	public static CPlayer s_focusPlayer;
	public static int s_radar;
	public static int s_power;
	private static int s_lastInputDir;

	//-----------------------------------------------------
	//球员状态
	public int  m_dribbleState = 0; //代表带球的不同状态
	//0、 带球
	//1、 急速带球
	//2、 无球
	public boolean m_fastrun; 
	boolean m_steponball; //是否在踩球
	boolean m_protectBall;
	public boolean m_withBall; //是否同时也是更新后的带球状态
	public static CPlayer s_ballOwner;
	public static CPlayer s_ballLastOwner;
	public static CPlayer s_ballFastOwner;
	public static CPlayer s_ballLastPlayer;
	public static int    s_ctrWithBall;
	public static int    s_ctrWithoutBall;
	public static CPlayer s_lastAsistPlayer;
	public boolean m_isBallReceiver;
	public static CPlayer[] s_ballReceiver = new CPlayer[2];
	private boolean m_canHead;

	//越位
	public static CPlayer s_potentialOffsidePlayer;

	//游戏状态
	public boolean m_mustChangeAction;

	//-----------------------------------------------------
	//队员当前行为
	public int m_behavior;

	public static int s_vectorX;
	public static int s_vectorY;

	public int m_gridX;
	public int m_gridY;
	public int m_defaultGridX;
	public int m_defaultGridY;
	public int m_formationGridX;
	public int m_formationGridY;
	
	public int m_destGridX;
	public int m_destGridY;

	public int m_towardsGrid = -1;

	public int m_tacState;
	public int m_coachSetTacState;
	public int m_coachSetDestGridX;
	public int m_coachSetDestGridY;
	public int m_coachSetMarkID;
	public int m_markID;

	public int m_attackGridX;
	public int m_defendGridX;

	//是否快速启动进攻
	public boolean m_startToRunFor12;

	//---------------------------------------------- -
	//存放处于二过一包围状态的队员
	public static CPlayer[]   s_oneTwoPlayer = new CPlayer[2];
	public static int[] s_oneTwoStartPointX = new int[2];
	public static boolean[]   s_oneTwoPressed = new boolean[2];

	//表情
	public byte[] m_playerEffects = new byte[32];
	public int m_effectIndex;

	public int m_ctrRainEffect;
	
	public boolean m_slideTraceEffect;
	public int m_slideTraceID;

	protected final void initProperties()
	{
		// 每队 30 名球员，每名球员 18 项数据
		int i = (m_myTeam.m_ID * 540) + m_Number * 18;
		
		// Ability values run 0..7 where smaller is better, so the converted table value is flipped
		// with 7 minus it. A converted 7 becomes 0, the best rating.
		this.m_curAbilitySpd    = 7 - Device.convertPlayerValue(Device.s_playerData[i + 0]);
		this.m_curAbilityTech   = 7 - Device.convertPlayerValue(Device.s_playerData[i + 1]);
		this.m_curAbilityAtt    = 7 - Device.convertPlayerValue(Device.s_playerData[i + 2]);
		this.m_curAbilityDef    = 7 - Device.convertPlayerValue(Device.s_playerData[i + 3]);
		this.m_curAbilityPow    = 7 - Device.convertPlayerValue(Device.s_playerData[i + 11]);
		this.m_curAbilitySta    = 7 - Device.convertPlayerValue(Device.s_playerData[i + 10]);
		this.m_curAbilityInt    = 7 - Device.convertPlayerValue(Device.s_playerData[i + 13]);
		this.m_curAbilityReact  = 7 - Device.convertPlayerValue(Device.s_playerData[i + 12]);
		// The byte is masked to read it unsigned before clamping. A stored value of 200 would
		// otherwise read as -56 and clamp to 60 instead of 100.
		this.m_curAbilityWeight = Device.limit(Device.s_playerData[i + 17] & 0xFF, 60, 100);
		this.m_curAbilityHeight = Device.limit(Device.s_playerData[i + 16] & 0xFF, 160, 200);
		this.m_fatigue          = Device.s_playerData[i + 15];
		this.m_character        = Device.s_playerData[i + 5];
		this.m_starAbility      = (byte)(Device.s_playerData[i + 6] & 0xFF);
		
		m_successFeintTime = 0; 
		m_successPassTime = 0; 
		m_successSaveTime = 0; 
		m_successTackleTime = 0; 
		m_goalTime = 0; 
		m_asistTime = 0;
		m_evaluation = 6; 

		// Numbers 0..10 are treated as the starting eleven. Higher numbers begin the match without
		// having been on court.
		m_haveEverOnCourt = (m_Number <= 10);

		//判断球员状态的好坏 0 1 2 3 4
		this.updatePropertiesByMoral(Device.s_playerData[i + 4]);

		// 主场比赛
		if(Device.s_isHumanInHome)
		{
			this.updateProperties(-5);
		}

		
		//判断场上位置
		if((m_Number != 0) && (Device.s_playerData[i + 7] & (1<<(m_role-1))) == 0 )
		{
			if (m_Number != 0) 	this.updateProperties(-2);
			else                this.updateProperties(-3);
		}

		this.updateOtherProperties();

		m_curInjureProbaly = 3; 
		
		// Chance of accepting tactics is 100 - 5*Int percent. Int 0 gives 100%, and Int 7 gives
		// 65%.
		m_canAcceptOrder = ((Device.random(0, 100) < (100 - 5 * m_curAbilityInt)) ? true : false);
		
		// These are taken again after all adjustments, so a later restoreProperties returns to the
		// values set on entry to the match. Sta, Int and React are not refreshed here; they keep
		// whatever the last updateProperties call stored.
		m_lastAbilitySpd  = m_curAbilitySpd;
		m_lastAbilityTech = m_curAbilityTech;
		m_lastAbilityAtt  = m_curAbilityAtt;
		m_lastAbilityDef  = m_curAbilityDef;
		m_lastAbilityPow  = m_curAbilityPow;
	}

	//---------------------------------------------------
	public final void updatePropertiesByMoral(int moraleVal)
	{
		//1.判断球员状态的好坏 0 1 2 3 4
		if(moraleVal == 0) this.updateProperties(1);//好
		else if(moraleVal == 2) this.updateProperties(0);//正常
		else if(moraleVal == 4) this.updateProperties(-1);//差
		else if(moraleVal == 1) this.updateProperties(-6);//过高
		else if(moraleVal == 3) this.updateProperties(-7);//过低
		else this.updateProperties(-8);//其他
	}

	//---------------------------------------------------
	public static int CalPlayerPass(CPlayer pPlayer, int t, int a, int d)
	{
		int tt = t << 2;
		int aa = a << 2;
		int dd = d << 2;

		if (pPlayer == null) //替补平均分配
		{
			// With no player, the larger of defence and attack is used, which is the worse of the
			// two on the lower-is-better scale.
			return (tt * 3  >> 2) + ((dd >= aa ? dd : aa) >> 2) >> 2;
		}
		return (tt * 3  >> 2) + (((pPlayer.m_role <= 1) ? dd : aa) >> 2) >> 2;
	}

	//---------------------------------------------------
	public static int CalPlayerHead(CPlayer pPlayer, int p, int h,  int a,  int d)
	{
		if (pPlayer == null) //替补平均分配
		{
			// Height above 150 is scaled by 2.2. This null branch divides by 3, while the player
			// branch shifts by 2, i.e. divides by 4.
			return ((h - 150) * 220 / 100 + ((d >= a ? d : a) + p)) / 3;
		}
		return ((h - 150) * 220/100 + ((pPlayer.m_role <= 1) ? d : a) + p) >> 2;
	}

	//---------------------------------------------------
	public static int CalPlayerDribble(int t, int a, int r)
	{
		int t3  = t << 3;

		// The shifts by 3 on a and r cancel, so those two terms are just a and r. For example t=4,
		// a=2, r=2 gives (24 + 2 + 2) >> 3 = 3.
		return ((t3  * 3 >> 2) + (a << 3 >> 3) + (r << 3 >> 3)) >> 3;
	}

	//---------------------------------------------------
	public static int CalPlayerAcc(int s, int r, int w)
	{
		// Weight raises the result with its sign flipped, so a heavier player lowers acc. For
		// example s=3, r=3, w=75 gives 81/3 = 27.
		return (s +  r + 150 - w) / 3;
	}

	//---------------------------------------------------
	public static int CalPlayerBody(int p, int w,  int h)
	{
		// Height minus weight minus 20 adds a build term. For example p=3, h=180, w=75 gives (9 +
		// 85) >> 2 = 23.
		return ((p * 3) + (h-w-20)) >>2;
	}

	//---------------------------------------------------
	public static int CalPlayerFinish(int a, int t,  int i)
	{
		return (a * 3 + (t << 1) + i) / 6;
	}

	//---------------------------------------------------
	//更新属性（属性值越小越好）
	//1 升，-1 降低
	//0 恢复
	//-2、-3 属性大幅变差
	//-4 受伤概率增加
	public final void updateProperties(int index)
	{
		//1.永远记录上次的属性
		m_lastAbilitySpd  = m_curAbilitySpd;
		m_lastAbilityTech = m_curAbilityTech;
		m_lastAbilityAtt  = m_curAbilityAtt;
		m_lastAbilityDef  = m_curAbilityDef;
		m_lastAbilityPow  = m_curAbilityPow;

		m_lastAbilitySta  = m_curAbilitySta;
		m_lastAbilityInt  = m_curAbilityInt;
		m_lastAbilityReac = m_curAbilityReact;

		if(index == -1 || index == 1)//升或者降，从当前的属性中减去这个值
		{
			m_curAbilityAtt -= index;
			m_curAbilityDef -= index;
			m_curAbilitySpd -= index;
			m_curAbilityTech -= index;
			m_curAbilityPow -= index;
			m_curAbilitySta -= index;
			m_curAbilityInt -= index;
			m_curAbilityReact -= index;

			m_curInjureProbaly = 5;
		}
		else
		{
			if (index == -2) //严重受伤
		    {
		    	// Doubling a rating worsens it, and the clamp caps it at 7. A rating of 0 stays 0.
		    	m_curAbilityAtt <<= 1;
		    	m_curAbilityDef <<= 1;
		    	m_curAbilitySpd <<= 1;
		    	m_curAbilityTech <<= 1;
		    	m_curAbilityPow <<= 1;
		    	m_curAbilitySta <<= 1;
		    	m_curAbilityInt <<= 1;
		    	m_curAbilityReact <<= 1;

				m_curInjureProbaly = 6;
			}
			else if (index == -3) //没有上场位置
			{
				m_curAbilityAtt = 7;
				m_curAbilityDef = 7;
				m_curAbilitySpd = 7;
				m_curAbilityTech = 7;
				m_curAbilityPow = 7;
				m_curAbilitySta = 7;
				m_curAbilityInt = 7;
				m_curAbilityReact = 7;

				m_curInjureProbaly = 7;
			}
			else if (index == -4)
			{
				m_curInjureProbaly = 4;
			}
			//状态太好
			else if (index == -6)
		    {
				m_curAbilityAtt --;
				m_curAbilityDef --;
				m_curAbilityTech --;
				m_curAbilityInt --;
		    }
			else if (index == -5)
			{
				m_curAbilitySpd --;
				m_curAbilityPow --;
				m_curAbilitySta --;
				// The home step also lowers the injury probability by one from whatever value it
				// currently has.
				m_curInjureProbaly --;
			}
			else if (index == -7) 
			{
				m_curAbilityAtt ++;
				m_curAbilityDef ++;
				m_curAbilityTech ++;
				m_curAbilityInt ++;
			}

		}

		m_curAbilityAtt     = Device.limit(m_curAbilityAtt,     0, 7);
		m_curAbilityDef     = Device.limit(m_curAbilityDef,     0, 7);
		m_curAbilitySpd     = Device.limit(m_curAbilitySpd,     0, 7);
		m_curAbilityTech    = Device.limit(m_curAbilityTech,    0, 7);
		m_curAbilityPow     = Device.limit(m_curAbilityPow,     0, 7);
		m_curAbilitySta     = Device.limit(m_curAbilitySta,     0, 7);
		m_curAbilityInt     = Device.limit(m_curAbilityInt,     0, 7);
		m_curAbilityReact   = Device.limit(m_curAbilityReact,   0, 7);

		// The derived stats must be recomputed after the clamp so they see values inside 0..7.
		updateOtherProperties();

				//-----------------------------------------------------
		m_speed           = 1536 + (7 - m_curAbilitySpd) * 64;

		m_destRangeRadius = m_speed;
		m_speedWithBall   = m_speed - 256;
		
		// The keeper's slow movement is 4/5 of his speed, while outfield players use 1/3.
		m_speedMove       = ((m_Number == 0 ? (m_speed * 4) / 5 : m_speed / 3));

		m_speedFast       = m_speed * 5 >> 2;

		m_speedFastWithBall = m_speedFast - 256;

		m_reaction = m_curAbilityDef; 

		if (m_Number == 0)
		{
			// For the keeper, a better (lower) Att gives a larger value here. Bit 0x80 of the star
			// ability flags adds one more step of 192.
			m_inaccuracy = 5120 - m_curAbilityAtt * 192;
			if ((m_starAbility & 0x80)!= 0) m_inaccuracy += 192;

			m_controlRange = 256 - m_curAbilityDef * 128;            
		}
		else
		{
			m_inaccuracy = 256 + m_curAbilityAtt * 384;
			m_controlRange = 3840 + (7 - m_curAbilityDef) * 256;
		}
	}

	private void updateOtherProperties()
	{
		this.m_curAbilityPass     = CalPlayerPass(this, this.m_curAbilityTech, this.m_curAbilityAtt,  this.m_curAbilityDef);
		this.m_curAbilityHead     = CalPlayerHead(this, this.m_curAbilityPow,  this.m_curAbilityHeight, this.m_curAbilityAtt, this.m_curAbilityDef);
		this.m_curAbilityDribble  = CalPlayerDribble(this.m_curAbilityTech, this.m_curAbilityAtt,  this.m_curAbilityReact);
		this.m_curAbilityAcc      = CalPlayerAcc(this.m_curAbilitySpd,  this.m_curAbilityReact,  this.m_curAbilityWeight);
		this.m_curAbilityBody     = CalPlayerBody(this.m_curAbilityPow, this.m_curAbilityWeight, this.m_curAbilityHeight);
		this.m_curAbilityFinish   = CalPlayerFinish(this.m_curAbilityAtt, this.m_curAbilityTech, this.m_curAbilityInt);
	}

	//--------------------------------------------------
	public final void restoreProperties()
	{
		m_curAbilitySpd   = m_lastAbilitySpd;
		m_curAbilityTech  = m_lastAbilityTech;
		m_curAbilityAtt   = m_lastAbilityAtt;  
		m_curAbilityDef   = m_lastAbilityDef;
		m_curAbilityPow   = m_lastAbilityPow;
		m_curAbilitySta   = m_lastAbilitySta;
		m_curAbilityInt   = m_lastAbilityInt;
		m_curAbilityReact = m_lastAbilityReac;

		this.updateProperties(0);
	}

	//---------------------------------------------------
	public final void initFatigue(int start)
	{
		this.m_abFatigue = 0;
		this.m_timeFatigue = 0;
		this.m_lastGameMinutes = 0;
		this.m_initFatigue = Device.s_playerData[m_myTeam.m_ID * 540 + m_Number * 18 + 15];

		//-----------------------------------------------------
		m_onCourtTime = start;
		
		m_passTick = m_longpassTick = m_shootTick = m_saveballTick = m_tackleTick = m_slideTick = m_runTick = 0;
		
		m_roleFatigue = 35 + m_curAbilitySta * 5;
		if (this.m_role == 0) this.m_roleFatigue = 20;
	}

	//---------------------------------------------------
	//根据比赛时间更新体力
	public final void updateFatigue(int gameMinutes)
	{
		if (m_lastGameMinutes == gameMinutes) return;
		
		m_lastGameMinutes = gameMinutes;
		
		// 由上场后的时间得到的体力
		this.m_timeFatigue = (gameMinutes - m_onCourtTime) * m_roleFatigue / 90;

		// 由动作得到的体力
		this.m_fatigue = this.m_initFatigue + this.m_timeFatigue + (((this.m_abFatigue / 4) + m_runTick/160) * 5/90);

		// After this clamp m_fatigue cannot exceed 100, so the first branch below, which needs
		// more than 100, is never taken.
		if(m_fatigue > 100) m_fatigue = 100;		

		// The ability penalty is reapplied only when the time part changes, not when action
		// fatigue alone rises.
		if(m_lastTimeFatigue != m_timeFatigue ) //判断能力是否变化
		{
			m_lastTimeFatigue = m_timeFatigue;
			if (m_fatigue > 100) 		 updateProperties(-3);// 没有体力了，球员属性将降低很多
			else if (m_fatigue > 90)	 updateProperties(-2);// 体力很差的时候，属性将大幅降低
			else if (m_fatigue > 80)	 updateProperties(-1);// 体力很差的时候，属性将降低
			else if (m_fatigue > 70) 	 updateProperties(-4);// 体力一般的时候，受伤的概率将增加
		}
	}

	//在某个运动状态，给予附加的体力值
	public final void addFatigue(int fatigue)
	{
		m_abFatigue += fatigue;
	}

	public final boolean haveCommandFinished()
	{
		// Command code 13 in the team's command list, which is indexed by player number times 16,
		// counts as finished only once the player has the ball.
		return ((m_currDir == m_nextDir) && (m_nextState == 0 || m_destReached) && 
				(Device.s_tickCounter >= m_waitEndsTick) && (m_actionOver || m_actionCycle) &&
				(m_myTeam.m_commandList[m_Number << 4] != 13 || m_withBall));
	}

	/**
	 * 
	 * @param full 是否完全回到静止状态
	 */
	//---------------------------------------------------
	public final void stand(boolean full)
	{
		if (full)
		{
			m_nextState = m_currState = 0;
			m_nextDir = m_currDir;
			m_mustChangeAction = true;
			setBehavior(0);
			m_destReached = false;
		}
		else
		{
			// Stepping on the ball toggles on only when all of these hold: the player was moving,
			// is holding the ball, is facing the intended way and the match state is 0. A second
			// call turns it off.
			m_steponball = (!m_steponball && m_withBall && CTeam.s_matchState == 0 
					&& m_currState != 0 && m_currDir == m_nextDir);
			m_nextState = 0;
		}
		m_waitEndsTick = 0;
	}

	//---------------------------------------------------
	public final void wait(int ticks)
	{
		if (m_currState != 0)
		{
			stand(false);
		}
		// While the match state is 0, any wait is capped at 10 ticks.
		m_waitEndsTick = Device.s_tickCounter + ((ticks > 10 && CTeam.s_matchState == 0) ? 10 : ticks);
	}

	//---------------------------------------------------
	public final void gkRunTo(int x, int y)
	{		
		int dir = dirTo(x - m_posX, y - m_posY);
		int dirDif = dirDifference(m_currDir, dir);
		int dis = Device.fastDistance(m_posX - x, m_posY - y);
		// A turn of more than zero while within 16384 and without the ball makes him face the ball
		// and move sideways or backwards, using param3 values 1 or 2, instead of running.
		if ((dirDif != 0) && (!m_withBall) && (dis <= 16384)){
			m_nextState = 1;
			m_nextDir = m_dirToBall;
			m_param1 = x;
			m_param2 = y;
			if (dirDif == 4 || dirDif == 0)
				m_param3 = 2;
			else
				m_param3 = 1;
		}
		else
		{
			m_nextState = 1;
			if (dis > 1024)
				m_nextDir = dirTo(x - m_posX, y - m_posY);
			m_param1 = x;
			m_param2 = y;
			m_param3 = (!m_withBall) && (dis >= 9216) ? 8 : 0;
			if(CTeam.s_matchState == 11) m_param3 = 0;
		}
		m_destReached = false;
		m_destChanged = true;
		m_waitEndsTick = 0;
	}

	//---------------------------------------------------
	public final void runTo(int x, int y, boolean useFast)
	{
		// A run that continues from running, or one for the focus player or receiver, starts with
		// tick 3, so the fast-run start mode 8 is applied at once.
		if (m_currState != 1 && !m_isFocus && !m_isBallReceiver)
 			m_runningTick = 0;
		else
			m_runningTick = 3;

		int dir = dirTo(x - m_posX, y - m_posY);

		int dist = Device.fastDistance(m_posX - x, m_posY - y);

		int dirDif;
		//判断是正常跑动，还是侧向或反向移动
		if (((dirDif = dirDifference(m_currDir, dir)) >= -1 && dirDif <= 1) ||
				m_dirToBall != m_currDir || 
				m_withBall || m_isBallReceiver ||
				((dirDif == 4 && s_ballOwner == null) ?
						(dist > 10240) :
						(dist > 24576)))
		{
			m_nextState = 1;
			if (dist > 512)
				m_nextDir = dirTo(x - m_posX, y - m_posY);
			m_param1 = x;
			m_param2 = y;

			//是否急速跑
			if (useFast || (CTeam.s_matchState == 0 && dist > 200 * 256 && s_oneTwoPlayer[m_myTeam.m_ID] != this))
			{
				m_fastrun = true;
				m_param3 = m_runningTick != 0 ? 8 : 0;
				m_dribbleState = m_runningTick != 0 ? 1 : 0;
			}
			else
			{
				m_fastrun = false;
				m_param3 = 0;
				m_dribbleState = 0;
			}
			
			if (!m_withBall)
				m_dribbleState = 2;
		}
		else
		{
			m_nextState = 1;

			m_param1 = x;
			m_param2 = y;
			if (dirDif == 4) 
				m_param3 = 2; // 反向移动
			else
				m_param3 = 1; // 侧向移动
		}
		m_destReached = false;
		m_destChanged = true;
		m_waitEndsTick = 0;
	}

	//---------------------------------------------------
	//转向指定方向，-1 表示朝向球
	public final void turn(int dir)
	{
    	m_nextDir = (dir == -1) ? m_dirToBall : dir;
      	if(m_myTeam.m_type == 1)
    		stand(false);
	}

	//---------------------------------------------------
	//直接转身
	public final void directTurn(int aimDir)
	{
		m_preDir = aimDir; 
		m_preState = -1;
		
		// Any turn made directly clears this team's one-two slot.
		s_oneTwoPlayer[m_myTeam.m_ID] = null;
	}
}
