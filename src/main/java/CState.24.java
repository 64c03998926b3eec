/**
 * Static menu state machine: s_curState selects which draw routine runs each frame, and the
 * s_needDrawConfirm* flags put a modal confirm box over the current screen.
 */
public final class CState extends Device
{
	// modes / states pour machine d'état
	public static int s_curState;
	static int s_menuIndex;
	public static String s_leftBottomStr;
	public static String s_rightBottomStr;

	public static boolean s_needDrawConfirm = false;
	public static boolean s_needDrawConfirm1 = false;
	public static boolean s_needDrawConfirm2 = false;
    public static boolean s_needDrawConfirm3 = false;   // 确认操作
	public static int s_confirmIndex = 0;
	
	public static int s_TrainingStep = 0;
	
	public static int CountForParentStates;

	public static int s_mySelectPlayerList = 0;
	public static final int[] STR_TEAM_EXPLAIN;


	/**
	 * Returns true when the formation screen should close (saved, reset or left); false keeps it
	 * open for another frame.
	 */
	private static boolean drawFormation(int bTeamEdit){
		BackUpTeamDataForUse();
		drawTeamBg(true, false, -1);
		drawPlayerGround(bTeamEdit, false, false, false);

		Device.drawStringLines(Device.getString(STR_TEAM_EXPLAIN[1]), 80, 246, 9, 1, 1, 0, -1);
		
		// Touch selection is ignored while any confirm box is up. Tapping the row that is already
		// selected acts as the confirm key 0x100.
		if(s_needDrawConfirm == false && s_needDrawConfirm1 == false && s_needDrawConfirm2 == false && s_needDrawConfirm3 == false){
			System.out.println("s_selectedIndex: " + s_selectedIndex);
			int id = Device.GetSelectedRectangleID();
	        if(id > -1){

	        	if(s_selectedIndex == id-1){
	        		keyPressed = 0x100;
	        	}
	        	else{
			        s_selectedIndex = id-1;
			        // Each formation group holds three sub-formations, so group i starts at index
			        // i*3.
			        Team0selForm = s_selectedIndex * 3;
			        CTeam.s_team0.loadFormation(Team0selForm);
	        	}
	        }
		}
			if(s_isDisplaySubFormation == -1){
				
				byte[] temp = new byte[5];
				// Formation records are 67 bytes long. The label is made from bytes 1.. of the
				// record with '-' between them. Example: 5 slots give "a-b-c".
				int n = s_nFormations/3;
				int rectID = 1;
				for(int i = 0;i < n ;i++){

					for(int j = 0;j < temp.length ;j++){
						
						if((j&0x01) == 1 ){
							temp[j] = '-';
						}
						else{ temp[j] = s_formation[67*(i*3)+1+j/2]; }
						
					}
					
					drawImageString(g, new String(temp), 54, 64 + 17 * i, 1, 2, s_selectedIndex == i ? 1 : 2);
					// Touch rectangles are registered once, then the flag is cleared whenever the
					// list changes, so they get rebuilt for the new rows.
					if(registerTeamFormation == false){
						int sw = Device.getImageStringLen(new String(temp), 1);
						Device.RegisterRectangle(54-sw/2, 64 + 17 * i, sw, 9, rectID);
					}
					
					rectID++;
					
				}
				
				registerTeamFormation = true;
				if(s_needDrawConfirm == false){
				
					s_selectedIndex = changeSelect(1, 16, s_selectedIndex, n, true);
					if(Device.haveKeyPressed(256)){
						registerTeamFormation = false;
						s_isDisplaySubFormation = s_selectedIndex;
						// Entering a group moves the cursor to the sub-formation currently in use,
						// which is Team0selForm mod 3.
						s_selectedIndex = Team0selForm%3;
					}
					else if(Device.haveKeyPressed(17)){
						Team0selForm = s_selectedIndex * 3;
				        CTeam.s_team0.loadFormation(Team0selForm);
					}
				}
			}
			else{			// 选择子集阵型
				byte[] temp = new byte[7];
				int n = 3;
				int rectID = 1;
				for(int i = 0;i < n ;i++){

					for(int j = 0;j < temp.length ;j++){
						
						if((j&0x01) == 1 ){
							// In the 7-byte sub-formation label, slot 5 is a space rather than
							// '-'.
							if (j == 5) {
								temp[j] = ' ';
							}
							else
								temp[j] = '-';
						}
						else{ temp[j] = s_formation[67*(s_isDisplaySubFormation*3+i)+1+j/2]; }
						
					}
					
					drawImageString(g, new String(temp), 54, 90 + 30 * i, 1, 2, s_selectedIndex == i ? 1 : 2);
					if(registerTeamFormation == false){
						int sw = Device.getImageStringLen(new String(temp), 1);
						Device.RegisterRectangle(54-sw/2, 90 + 30 * i, sw, 9, rectID);
					}
					
					rectID++;
					
				}
				
				registerTeamFormation = true;
				if(s_needDrawConfirm == false){
				
					s_selectedIndex = changeSelect(1, 16, s_selectedIndex, n, true);
					if(Device.haveKeyPressed(256)){
						registerTeamFormation = false;
						s_selectedIndex = s_isDisplaySubFormation;
						s_isDisplaySubFormation = -1;
					}
					else if(Device.haveKeyPressed(17)){
						Team0selForm = s_isDisplaySubFormation * 3 + s_selectedIndex;
						CTeam.s_team0.loadFormation(Team0selForm);
					}
				}
			}
		s_leftBottomStr = Device.getString(539);
		s_rightBottomStr = Device.getString(213);
		if(s_needDrawConfirm){
			String msg;
			msg = Device.getString(635);
			drawConfirmRect(msg, -1, 2, true);
			if (Device.haveKeyPressed(8448))
			{
				registerTeamFormation = false;
				s_needDrawConfirm = false;
				// Confirm index 0 discards the changes: it restores the backed-up team data and
				// resets the cursor before closing.
				if (s_confirmIndex == 0){
					s_confirmIndex = 0;
					s_selectedIndex = 0;
					s_beginIndex = 0;
					s_isDisplaySubFormation = -1; // 阵型
					resetTeamData(1);
					return true;
				}
				else{
					s_confirmIndex = 0;
					return false;
				}
			} 
		}
		
		else if(Device.haveKeyPressed(4096)){
			registerTeamFormation = false;
			// The screen closes without asking only when editing or when compareTeamDataChange
			// reports true; otherwise a confirm box opens first.
			if(bTeamEdit != 0 || compareTeamDataChange() == true){
				s_selectedIndex = 0; s_beginIndex = 0; s_isDisplaySubFormation = -1; // 阵型
				return true;
			}
			else{ s_needDrawConfirm = true;}
		}
		else if(Device.haveKeyPressed(8192)){
			registerTeamFormation = false;
			s_selectedIndex = 0;
			return true;
		}			
		return false;
	}

	private static void drawLevel5State(){
		int k;
		switch (s_curState) {
		case 512:
			drawBackGround(3, false);
			CountForParentStates = 6;
			Device.s_updateMenu = true;
			drawBackGround(3, false);
	        drawSelectMenu(814, 6, 0);
	        drawGirlHelp(Device.getString(456 + s_menuIndex));
			
			checkMenuItemClicked();
			s_menuIndex = changeSelect(1, 16, s_menuIndex, 6, true);
			if (haveKeyPressed(8448)) {
				ReadyForNextRegistration();
				switch (s_menuIndex) {
				case 0:
					s_mySelectPlayerList = 0;
					changeMenuState(513);
					break;
				case 1:
					changeMenuState(514);
					if(s_isDisplaySubFormation == -1){
						s_selectedIndex = Team0selForm / 3;
					}
					else{
						s_selectedIndex = Team0selForm % 3;
					}
					// Keeps s_beginIndex within s_nFormations-11 so that the scrolled window does
					// not run past the last formation.
					if(Team0selForm > s_nFormations - 10 - 1) s_beginIndex = s_nFormations - 10 - 1;
					break;
				case 2:
					changeMenuState(518);
					break;
				case 3:
					changeMenuState(515);
					break;
				case 4:						
					changeMenuState(516);
					break;
				case 5:
					if(s_TrainingStep == 8){ s_TrainingStep = 9;}
					loadTrainingData();
					changeMenuState(65538);
					break;
				}
			}
			else if (haveKeyPressed(4096)) {
				ReadyForNextRegistration();
				changeMenuState(134);
			}
			break;
		case 513:
			if (drawPlayerList(0)) {
				// 按当前顺序暂存球员编号
				short[] selplayers = new short[30];
				for (k = 0; k < s_teamPlayerNum[0]; k++) {
		        	// Each team record is 64 bytes of big-endian player ids, 2 bytes per slot, so
		        	// the buffer of 30 assumes s_teamPlayerNum[0] stays at 30 or below.
		        	selplayers[k] = readShort_big(s_rsTeamInfo, s_humanTeamBackUp * 64 + (s_firstSubs[0][k] << 1));
				}
				for (k = 0; k < s_teamPlayerNum[0]; k++) {
					s_subs[0][k] = s_preSubs[0][k] = s_firstSubs[0][k] = (byte)k;
				}
				resetBufferIndex(s_rsTeamInfo);
				op_offset = s_humanTeamBackUp * 64;
				for (k = 0; k < s_teamPlayerNum[0]; k++) {
	        		writeShort(selplayers[k]);
				}
				loadTeam(0, s_humanTeamBackUp, 0);
				changeMenuState(512);
				clearBufferIndex();
			} 
			break;
		case 516:
			if(drawPlayerTactic(0)) {
				saveMyTeamTactic(s_curState);
				changeMenuState(512);
			}
			break;		
		case 514:
			if(drawFormation(0)) {
				saveMyTeamTactic(s_curState);
				// A formation change also saves the state used by the edit-formation screen (518).
				saveMyTeamTactic(518);
				changeMenuState(512);
			}
			break;	
		case 515:
			if(drawTeamTactic(0)) {
				saveMyTeamTactic(s_curState);
				changeMenuState(512);
			}
			break;	
		case 518:
			if(drawEditFormation()) {
				saveMyTeamTactic(s_curState);
				changeMenuState(512);
			}
			break;	

		}
	}

	private static void drawLevel12State(){
        switch (s_curState) {
		case 65538:
			s_leftBottomStr = Device.getString(539);
			s_rightBottomStr = Device.getString(213);

			if(Device.s_isDrawPlayerTrainingPlan){
				Device.drawPlayerTrainingPlan();
			}
			else{
				Device.drawTrainingPlan();
			}

			if (Device.haveKeyPressed(512)) {
				Device.s_isDrawPlayerTrainingPlan = !Device.s_isDrawPlayerTrainingPlan;
				if(Device.s_isDrawPlayerTrainingPlan){	
					s_selectedIndex = 0; s_beginIndex = 0;
				}
				else{
					// The card grid has 6 columns, so row r, column c maps to index r*6+c.
					s_selectedIndex = s_cardRowIndex * 6 + s_cardColumnIndex;
				}
			} 
			else if (haveKeyPressed(8192) && s_isDrawSelectCard) {
				
			}
			else if (haveKeyPressed(8192)) {
				s_cardColumnIndex = 0;
				s_cardRowIndex = 0;
				s_selectedIndex = 0; s_beginIndex = 0;
				s_isDrawPlayerTrainingPlan = false;
				s_isDrawSelectCard = false;
				s_isDrawHistogram = false;
				
				saveMyTeamInfo();
				changeMenuState(512);
                
                freeTrainingData();				
				
			} 
			if(haveKeyPressed(12288)){
				spr_MenuTrainingCards = null;
			}

			break;
		}
	}

private static void drawLevel13State() {
		
		if(s_curState == 131072 || s_curState == 131073) {
			Device.s_updateMenu = true;
		}
			
        drawBackGround(0, false);
		
        switch (s_curState) {
			
            case 131072:
            	CountForParentStates = 5;
				drawGirlHelp(Device.getString(440 + s_menuIndex));
				
	        	Device.drawImageString(g, "" + Device.getPlayerName(s_selectPlayerIndex), 120, 48, 0, 2, 1);
	     
	        	int contractFlag = Device.getTransferType(s_selectPlayerIndex);
		        // Transfer type bits: bit 0 allows transfer, bit 1 allows sale, bit 3 locks the
		        // menu to its first item.
		        boolean isTransferLicence = (contractFlag & 1) != 0;

		        drawMenuItem(Device.getString(169), 32, 80, s_menuIndex == 0);
				drawMenuItem(isTransferLicence ? Device.getString(680) : Device.getString(681), 32, 100, s_menuIndex == 1);
		
		        boolean isSaleLicence = (contractFlag & 2) != 0;
				drawMenuItem((isSaleLicence ? Device.getString(682) : Device.getString(683)), 32, 120, s_menuIndex == 2);
				drawMenuItem(Device.getString(684), 32, 140, s_menuIndex == 3);
				drawMenuItem(Device.getString(685), 32, 160, s_menuIndex == 4);
				
				checkMenuItemClicked();
				if(s_needDrawConfirm){
					String msg = null;
					if(s_menuIndex == 1) msg = Device.getString(686 + ((isTransferLicence == true) ? 0 : 1));
					else if(s_menuIndex == 2) msg = Device.getString(686 + ((isSaleLicence == true) ? 0 : 1));
					else if(s_menuIndex == 3){
						// With 16 players or fewer the release is refused, and a one-button
						// message is shown instead.
						msg = Device.getString(s_teamPlayerNum[0] <= 16 ? 1202 : 688);
					}								
					drawConfirmRect(msg, -1, (s_menuIndex == 3 && s_teamPlayerNum[0] <= 16)?1:2, true);
					if (Device.haveKeyPressed(8448)) {
						ReadyForNextRegistration();
						if (s_confirmIndex == 0) {
							if(s_menuIndex == 1){ 
								if(isTransferLicence) {
									Device.setTransferType(s_selectPlayerIndex, contractFlag & ~1);
					                // After a bit is toggled, the high nibble is cleared on
					                // disable or set to 0x9 on enable; the low nibble keeps the
					                // flags.
					                Device.setTransferType(s_selectPlayerIndex, Device.getTransferType(s_selectPlayerIndex) & 0xf);
								}
								else{
									Device.setTransferType(s_selectPlayerIndex, contractFlag | 1);
				                	Device.setTransferType(s_selectPlayerIndex, (Device.getTransferType(s_selectPlayerIndex)&0xf) | (0x90));
								}
							}
							else if(s_menuIndex == 2) {
								if(isSaleLicence) { 
									Device.setTransferType(s_selectPlayerIndex, contractFlag & ~2);
					                Device.setTransferType(s_selectPlayerIndex, Device.getTransferType(s_selectPlayerIndex) & 0xf);
								}
								else{ 
									Device.setTransferType(s_selectPlayerIndex, contractFlag | 2);
				                	Device.setTransferType(s_selectPlayerIndex, (Device.getTransferType(s_selectPlayerIndex)&0xf) | (0x90));
								}
							}
							else if(s_menuIndex == 3){
							    if(s_teamPlayerNum[0] > 16)
							    {
								    // Removes the player from every squad slot by writing -1, then
								    // clears the player's record.
								    for (int k = 0; k < 30; k++) {
								    	int off = s_humanTeamBackUp * 64 + (k<<1);
								    	short pid = readShort_big(s_rsTeamInfo, off);
								    	if(pid == s_selectPlayerIndex){
								    		writeShort(s_rsTeamInfo, off, (short)-1);
								    	} 
								    }
									
				                    s_rsPlayerInfo[s_selectPlayerIndex*31+16] = (byte)0xff;
						    		writeShort(s_rsPlayerInfo,s_selectPlayerIndex*31 + 2,(short)0);
						    		writeShort(s_rsPlayerInfo,s_selectPlayerIndex*31 + 0,(short)-1);
				                    s_reportType = 4;
				                    changeMenuState(131075);
							    }
							}
						
						}		
						s_needDrawConfirm = false;
						return;
					}
					break;
				}
				if(s_needDrawConfirm1){
					drawConfirmRect(Device.getString(689), -1, 1, true);
					if (Device.haveKeyPressed(8448)) {
						ReadyForNextRegistration();
						s_needDrawConfirm1 = false;
						return;
					}
					break;
				}
				if(s_needDrawConfirm2){
					drawConfirmRect(Device.getString(690), -1, 1, true);
					if (Device.haveKeyPressed(8448)) {
						ReadyForNextRegistration();
						s_needDrawConfirm2 = false;
						return;
					}
					break;
				}				

				// 第3位置位时只能选第一项
				boolean isMenuLocked = (contractFlag & 8) != 0;
				int s_menuNum = isMenuLocked?1:5;

				s_menuIndex = changeSelect(1, 16, s_menuIndex, s_menuNum, true);			
				if (haveKeyPressed(8448)) {
					ReadyForNextRegistration();			
					if(s_menuIndex == 0){
						changeMenuState(131073);
						break;
					}				
					else if (s_menuIndex == 4) {
						if (Device.getPlayerAge(s_selectPlayerIndex) >= 36) {
							s_needDrawConfirm2 = true;
							break;
						}
						
						if(checkPlayerAcceptOtherOffer(s_selectPlayerIndex, s_humanTeamBackUp, 7)){
							s_needDrawConfirm1 = true;
							break;
						}
						
						changeMenuState(131074);
						break;
					}
					s_needDrawConfirm = true;
					return;
				} 
			
				if (haveKeyPressed(4096)) {
					ReadyForNextRegistration();
					loadTeam(0, s_humanTeamBackUp, 0);
					changeMenuState(1025);	
				}
				
	        	break;

			case 131073: 
				drawMenuPlayerInteraction();
				
				break;
				
			case 131074: 
				drawMenuContract();
				break;
				
			case 131075:
				drawMenuPlayerResultReport$1385ff();
			break;
	
		}
	}

	private static void drawMenuPlayerInteraction(){
		int j;
		int off = s_selectPlayerIndex * 31; 

		// 高4位为谈话级别
		int s_talkLevel = (Device.getPlayerStats(s_selectPlayerIndex, 13) & 0xf0) >> 4;
		
		boolean s_canSign = (Device.getPlayerStats(s_selectPlayerIndex, 7) & 0x80) != 0;
		drawImageString(g, Device.getPlayerName(s_selectPlayerIndex), 120, 47, 0, 2, 1);

		// Level 5 or more locks the menu onto option 4 alone, so the loop and help text below use
		// index 4 even though only one item is drawn.
		if(s_talkLevel >= 5){
			drawMenuItem(Device.getString(708), 40, 80, true);
			s_menuIndex = 4;
		}
		else{
			drawMenuItem(Device.getString(709), 40, 80, s_menuIndex == 0);
			drawMenuItem(Device.getString(710), 40, 100, s_menuIndex == 1);
			drawMenuItem(Device.getString(711), 40, 120, s_menuIndex == 2);
			if(s_canSign){
				drawMenuItem(Device.getString(712), 40, 140, s_menuIndex == 3);			
			}
			s_menuIndex = changeSelect(1, 16, s_menuIndex, s_canSign?4:3, true);
		}

		// PLAYER_INTER_STR is indexed by s_menuIndex, which here ranges 0..4, so the table needs
		// at least five entries.
		drawGirlHelp(new StringBuffer().append(Device.getString(PLAYER_INTER_STR[s_menuIndex])).append(" ").append(Device.getString(702)).append(" ").toString());

		if(s_needDrawConfirm){
				String msg = Device.getString(713) + " " + ((s_menuIndex == 1)? Device.getString(714) : Device.getString(715));
				drawConfirmRect(msg, -1, 1, true);
				if (Device.haveKeyPressed(8448)) {
					ReadyForNextRegistration();
					s_needDrawConfirm = false;
					return;
				}				
			return;	
		}

		checkMenuItemClicked();
		if(haveKeyPressed(8448)){
			ReadyForNextRegistration();
			if(s_menuIndex == 1){
								
				// Bytes 721..736 of s_myTeamData hold eight big-endian player ids; a player
				// already in that list cannot take option 1 again, and a confirm box is shown
				// instead.
				for(j = 0; j < 8; j++){						
			    	if(readShort_big(s_myTeamData, 721 + j*2) == s_selectPlayerIndex){
			    		s_needDrawConfirm = true;
			    		return;
			    	}
				}				
			}
			else if(s_menuIndex == 4){
				if((Device.getPlayerStats(s_selectPlayerIndex, 6) & 0x80) != 0){
					s_needDrawConfirm = true;
					return;
				}
			}
			
			s_reportType = s_menuIndex;
			// The counter at byte 720 goes up on every accepted talk; the effects below only apply
			// while it stays at 8 or less.
			s_myTeamData[720]++;
			s_bTalkSuccess = true;
			
			if(s_menuIndex == 3){ // 续约
				int num = Device.getPlayerStats(s_selectPlayerIndex, 13) & 0xf;
				Device.setPlayerStats(s_selectPlayerIndex, (2<<4) | num, 13, false);
		        int canSign = Device.getPlayerStats(s_selectPlayerIndex, 7);
		        Device.setPlayerStats(s_selectPlayerIndex, canSign & 0x7f, 7, false);				
				s_reportType = 6;
			}
			else if(s_menuIndex == 4){
				// Lowers the stored level by 2 when it is above 7, or by 1 when it is 7. Example:
				// 8 becomes 6, 7 becomes 6, and 5 or 6 stay as they are.
				if((s_talkLevel - 5) > 2)
					s_talkLevel -= 2;
				else if((s_talkLevel - 5) > 1)
					s_talkLevel -= 1;
				
				// Writes the new level back into the high nibble and keeps the low nibble,
				// matching the layout read above.
				s_rsPlayerInfo[off + 13] = (byte)((s_rsPlayerInfo[off + 13] & 0xf) | ((s_talkLevel & 0xf) << 4));								
				// Sets the flag that the check on option 4 reads, so this action is refused the
				// next time.
				s_rsPlayerInfo[off + 6] |= 0x80;
				s_reportType = 3;				
			}
			else if((s_myTeamData[720] <= 8) && s_bTalkSuccess){
				if(s_menuIndex == 0){
					// The level only drops while it is between 1 and 4, so it never goes below 0.
					if(s_talkLevel < 5 && s_talkLevel > 0){
						s_talkLevel--;// 下降一个级别
						s_rsPlayerInfo[off + 13] = (byte)((s_rsPlayerInfo[off + 13] & 0xf) | ((s_talkLevel & 0xf) << 4));	
					}
				}
				else if(s_menuIndex == 1){
					for(j = 0; j < 8; j++){						
				    	// The first slot holding -1 is free; when all eight are taken, nothing is
				    	// written.
				    	if(s_myTeamData[721 + j*2] == -1){
				    		writeShort(s_myTeamData, 721 + j*2, (short)(s_selectPlayerIndex&0xffff));
				    		break;
				    	}
					}
					
					countPlayerFlairWithMatch(s_selectPlayerIndex, -1);
				}
				else if(s_menuIndex == 2){
					s_rsPlayerInfo[off + 14] = (byte)99;
				}				        
			}
			changeMenuState(131075);
		}
			
		
		if(haveKeyPressed(4096)){
			ReadyForNextRegistration();
			changeMenuState(131072);
		}
		
	}

	public static int s_isDisplaySubFormation = -1;
	static boolean registerTeamFormation = false;
	static int s_reportType;
	static boolean s_bTalkSuccess = true;
	static int s_selectPlayerIndex;
	public static final int[] PLAYER_INTER_STR;
}
