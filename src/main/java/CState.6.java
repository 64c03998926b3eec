public final class CState extends Device{

	
	private static void 	  drawWelcome( boolean isDrawClub )
	{
		if(isDrawClub){
			drawStringLines(getString(264) +" ^^"+ getTeamName(s_humanTeamBackUp), 120, 65, 10, 0, 2, 1, -1, false , false, 223, false);
		}
		
		drawImageString(g, s_leagueName[s_myLeagueIndex], 120, 145 - (isDrawClub ? 0 : 40), 0, 18, 1);	

		drawImageString(g, s_currentYear + "-" + (s_currentYear + 1) + "  " + getString(265), 120, 165 - (isDrawClub ? 0 : 40), 0, 18, 1);
	}
	
	private static void 	  drawSeasonSum$4868d30e( int g_state , int pageIndex)
	{
		switch(pageIndex){
		
			case 0:
				drawImageString(g, g_state == 2 ? getString(280) : getString(279), 120, 60, 0, 18, 1);
				drawImageString(g,getString(281), 30, 90, 1, 1, 2);
				// Aims 0 and 1 both map to the first aim text. Odd league indices use the second
				// aim table.
				drawImageString(g, s_myLeagueAim == -1 ? getString(282) : ( g_state != 0 ? getLeagueRankPlus(s_myLeagueAim) : ((s_myLeagueIndex & 1) != 0 ? getString(LEAGUE2_AIMS[s_myLeagueAim >= 1 ? s_myLeagueAim - 1 : 0]) : getString(LEAGUE_AIMS[s_myLeagueAim >= 1 ? s_myLeagueAim - 1 : 0]))), 30, 102, 1, 1, 1);
				drawImageString(g,getString(283), 30, 122, 1, 1, 2);
				// Outside state 2, the nation cup aim is raised to at least 1.
				drawImageString(g,getString(NATION_CUP_AIMS[g_state == 2 ? s_myNationCupAim : s_myNationCupAim >= 1 ? s_myNationCupAim : 1]), 30, 134, 1, 1, 1);
				if(s_enableCharption || (g_state == 2 && s_mangerResult[2] != -2))
				{
					drawImageString(g,getString(284), 30, 154, 1, 1, 2);	
					drawImageString(g,getString(CHAMPION_AIMS[s_myChampionAim]), 30, 166, 1, 1, 1);
				}
				
				if(g_state != 2 ){
					String strIntro = getString(285);
					
					// Spaces in the inserted text are turned into backtick pieces, and the whole
					// value is wrapped in backticks.
					strIntro = replaceString(strIntro, "LEAGUE_RANK", "`"+replaceString(replaceAllString((s_myLeagueIndex & 1) != 0 ? getString(LEAGUE2_AIMS[s_myLeagueAim >= 1 ? s_myLeagueAim - 1 : 0]) : getString(LEAGUE_AIMS[s_myLeagueAim >= 1 ? s_myLeagueAim - 1 : 0]),' ',"``"),"``","` `")+"`");
					strIntro = replaceString(strIntro, "NATION_LEAGUE", "`"+replaceString(replaceAllString(getString(NATION_CUP_AIMS[g_state == 2 ? s_myNationCupAim : s_myNationCupAim >= 1 ? s_myNationCupAim : 1]),' ',"``"),"``","` `")+"`");

					if(s_enableCharption || (g_state == 2 && s_mangerResult[2] != -2))
					{
						// Replaces the intro built above with the champion variant, so the league
						// and cup values are inserted again.
						strIntro = getString(286);
						strIntro = replaceString(strIntro, "LEAGUE_RANK", "`"+replaceString(replaceAllString((s_myLeagueIndex & 1) != 0 ? getString(LEAGUE2_AIMS[s_myLeagueAim >= 1 ? s_myLeagueAim - 1 : 0]) : getString(LEAGUE_AIMS[s_myLeagueAim >= 1 ? s_myLeagueAim - 1 : 0]),' ',"``"),"``","` `")+"`");
						strIntro = replaceString(strIntro, "NATION_LEAGUE", "`"+replaceString(replaceAllString(getString(NATION_CUP_AIMS[g_state == 2 ? s_myNationCupAim : s_myNationCupAim >= 1 ? s_myNationCupAim : 1]),' ',"``"),"``","` `")+"`");
						strIntro = replaceString(strIntro, "CHAMPION_RANK", "`"+replaceString(replaceAllString(getString(CHAMPION_AIMS[s_myChampionAim]),' ',"``"),"``","` `")+"`");
					}
					
					// Only the 2007 season appends the extra text.
					if(s_currentYear == 2007){
						strIntro += (" " + getString(1192));
					}//end if
					
					drawGirlHelp(strIntro);
				}
				break;
			
			case 1:
				drawImageString(g,getString(287), 15, 75, 1, 1, 2);
				// Total budget is the remaining budget plus twelve times the monthly team salary.
				drawImageString(g,kMoney( s_moneyBudget + getTeamSalary( s_humanTeamBackUp ) * 12 ), 228, 75, 1, 4, 1);
				
				// State 0 draws divider lines in blue, other states in green.
				if(g_state == 0)
					g.setColor(40, 133, 255);
				else
					g.setColor(55, 227, 108);
				
				drawBrokenLine(15, 91,228, 91, 3, 2 , 0 );
		        
				drawImageString(g,getString(288), 15, 95, 1, 1, 2);
				drawImageString(g,kMoney(  s_moneyBudget ), 228, 95, 1, 4, 1);
				
				if(g_state != 0 )
				{
					drawImageString(g,g_state == 2 ? getString(289) : getString(290), 120, 60, 0, 18, 1);
			        drawImageString(g,getString(291), 15, 114, 1, 1, 2);
			        drawImageString(g,kMoney( s_moneyUsed ), 228, 114, 1, 4, 1);
			        drawImageString(g,getString(292), 15, 130, 1, 1, 2);
			        drawImageString(g,kMoney( s_moneyEarned ), 228, 130, 1, 4, 1);
			        drawImageString(g,getString( 293 ), 15, 146, 1,1,2);
			        drawImageString(g,kMoney( getTeamMoney( s_humanTeamBackUp ) ), 228, 146, 1, 4, 1);

			        g.setColor(55, 227, 108);
			        drawBrokenLine(15, 163, 228, 163, 3, 2 , 0 );
			        
			        drawImageString(g,getString(294), 15, 167, 1, 1, 2);
			        // Salary rows are monthly figures times 12, giving yearly amounts.
			        drawImageString(g,kMoney( getTeamSalary( s_humanTeamBackUp ) * 12 ), 228, 167, 1, 4, 1);
			        
			        drawImageString(g,getString(291) , 15, 186, 1,1,2);
			        drawImageString(g,kMoney( s_salaryUsed * 12), 228, 186, 1, 4, 1);
			        drawImageString(g,getString(293), 15, 201, 1,1,2);
			        // Remaining salary is the monthly salary minus what is used, times 12. It goes
			        // negative if more is used than the salary.
			        drawImageString(g,kMoney( (getTeamSalary( s_humanTeamBackUp ) - s_salaryUsed ) * 12), 228, 201, 1, 4, 1);
				}else{
					
					
					drawImageString(g,getString(290), 120, 60, 0, 18, 1);
					drawImageString(g,getString(295), 15, 109, 1,1,2);
					drawImageString(g,kMoney( s_MoneyOffer ), 228, 109, 1, 4, 1);
					drawImageString(g,getString(296), 15, 123, 1,1,2);
					drawImageString(g,kMoney( s_MoneyBonus ), 228, 123, 1, 4, 1);
					drawImageString(g,getString( 297 ), 15, 136, 1,1,2);
			        drawImageString(g,kMoney( s_MoneyRemain ), 228, 136, 1, 4, 1);
					
					
			        g.setColor(40, 133, 255);
			        drawBrokenLine(15, 153, 228, 153, 3, 2 , 0 );

				
			        drawImageString(g,getString(294), 15, 157, 1, 1, 2);
			        drawImageString(g,kMoney( getTeamSalary( s_humanTeamBackUp ) * 12 ), 228, 157, 1, 4, 1);
			        
			        drawImageString(g,getString(291) , 15, 171, 1,1,2);
					drawImageString(g,kMoney( s_salaryUsed * 12), 228, 171, 1, 4, 1);
					drawImageString(g,getString(293), 15, 184, 1,1,2);
					drawImageString(g,kMoney( (getTeamSalary( s_humanTeamBackUp ) - s_salaryUsed ) * 12), 228, 184, 1, 4, 1);
				}
				
				// "$-k" is the remaining budget, "$+k" the yearly salary budget
		        drawGirlHelp(replaceString(replaceString(getString(301),"$-k","`"+replaceAllString(kMoney( s_moneyBudget ),' ',"``")+"`"), "$+k","`"+replaceAllString(kMoney( getTeamSalary( s_humanTeamBackUp ) * 12 ),' ',"``")+"`"));
				
				break;
			case 2:
				drawGirlHelp(getString(254));
				drawImageString(g,getString(298), 120, 60, 0, 18, 1);
				setLeagueRecappos(40, 35);
				// Recap position must be set before drawing the recap.
				drawLeagueRecaps(s_myLeageRank ,s_leagueTeamCount[s_myLeagueIndex],true,-1);
				drawImageString(g,getString(310), 205, 202, 1,1,2);
		        
				break;
			case 3:
				drawImageString(g,getString(299), 120, 60, 0, 18, 1);
				drawImageString(g,getString(281), 30, 90, 1, 1, 2);	
				drawImageString(g,  s_myLeagueStatus == -1 ? getString(282) : getLeagueRankPlus(s_myLeagueStatus + 1 )+"", 30, 102, 1, 1, 1);
				drawImageString(g,getString(283), 30,122, 1, 1, 2);

				drawImageString(g,getString(NATION_CUP_AIMS[s_myNationCupStatus]), 30, 134, 1, 1, 1);
				if(s_mangerResult[2] != -2)
				{
					drawImageString(g,getString(417), 30, 154, 1, 1, 2);	
					drawImageString(g,getString(CHAMPION_AIMS[s_myChampionStatus]), 30, 166, 1, 1, 1);
				}
				drawGirlHelp(getString(454));
				break;
		
		
		}
		if(s_curState == 67){
			spr_menuBlank.SetCurrentPalette(5);
			
			// register the continue button once per report page
			if(!b_SeasonReportPageFirst){
				// Clears earlier touch areas so only the continue button responds on this page.
				ClearRegisteredTouchScreenRectangles();
				RegisterRectangle(96, 192, 41, 20, 90);
				
				s_old_sid = 1;
				// Toggling the flag keeps registration to once per page.
				b_SeasonReportPageFirst = !b_SeasonReportPageFirst;
			}
			sid = GetSelectedRectangleID();
			
			if( sid == 90 )
			{
				System.out.println("pressed_sid"+pressed_sid);
				
				// A press is turned into key code 256 and the arrows are hidden.
				keyPressed = 256;
				registerArrow = false;
				drawArrow = false;
				drawArrowV = false;
				drawArrowH = false;
				// Toggling back makes the next page register its button again.
				b_SeasonReportPageFirst =!b_SeasonReportPageFirst ;
				
			}
			spr_menuBlank.PaintModule(g, 10, 96, 193, 0);
			// The label blinks, using colour 1 for 4 of every 9 frames and colour 3 for the other
			// 5.
			drawImageString( g, getString( 300 ), 116, 198, 1, 2, ctrGame % 9 >= 5 ? 1 : 3 );

		}
	}
	
	private static void 	  drawHistory()
	{
		drawImageString(g,getString(308), 120, 60, 0, 18, 1);
        setLeagueRecappos(40, 35);
        byte temp[] = new byte[50];
        // Converts stored ranks to zero-based for the recap. -1 marks an empty season and is kept
        // as -1.
        for(int k = 0; k < 50; k++)
        	temp[k] = (byte) (s_myHistoryLeageRank[k] - ((s_myHistoryLeageRank[k] == -1)?0:1) );
        drawLeagueRecaps(temp,s_leagueTeamCount[s_myLeagueIndex],true,-1);
        // History years count from 2007 plus the history index.
        drawGirlHelp(getString(309)+" "+(2007+s_myHistoryIndex));
        drawImageString(g,getString(950), 205, 202, 1,1,2);
        
	}
	
	private static void 	  drawScrollHistory$7dcce627( byte[] rank, int cupIndex )
	{
		
		s_scrollHistoryUpString = getString(306) + " " + getString(CUP_NAME[cupIndex]) + " " + getString(307)+ " ";
		for(int rankIndex = 0; rankIndex < rank.length; rankIndex++)
		{
			// Cup index 2 lists seasons with rank 1 and shifts the year by one. Other cups list
			// seasons with rank 0.
			if(rank[rankIndex] == (cupIndex == 2 ? 1 : 0) )
				s_scrollHistoryUpString +=   2007 + s_myHistoryIndex + rankIndex +(cupIndex == 2 ? 1 : 0)  + (rankIndex < rank.length - 1 && rank[rankIndex + 1] != -1 ? (", ") : (" "));
			else
				s_scrollHistoryUpString +=   (""); 	
		}

		drawGirlHelp(s_scrollHistoryUpString);
	}
	
	private static void 	setLeagueRecappos( int x, int y )
	{
		   s_leagueRecapsx = x;
		   s_leagueRecapsy= y;
	}
	
	// trend 0 draws a horizontal dashed line, trend 1 a vertical one
	private static void 	  drawBrokenLine(int x1, int y1, int x2 , int y2 , int h , int v , int trend ) 
	{
		
		// Any trend other than 0 or 1 draws nothing. Each dash is h long and followed by a gap of
		// v.
		if(trend == 0)
	      for(int i = x1 ;i<x2 ;i+= (h+v)) 
	    	  g.drawLine(i, y1, i+h, y1);
		else if(trend == 1)	
			 for(int i = y1; i< y2; i+= h+v) 
				 g.drawLine(x1, i, x1, i+h); 
   }
	private static String changeFinaceValue ( int val , int money )
	{
		int v,tg;
		String temp;
		String temp_lon="";
		String temp_nho="";
		if( val == 0 )
			return "0";
		
		// The value is scaled by ten and shown in thousands. For example, val 12355 and money 1
		// give "123550", which becomes 124 after rounding.
		temp = val*money*10+"";
		// Fewer than four digits yields a "0.xx" string. For example, val 5 and money 3 give
		// "150": the last nonzero digit is at index 1, leaving "1", padded to "01", so the result
		// is "0.01".
		if( temp.length() < 4 )
		{
			tg=0;
			for( int i = temp.length()-1; i>=0; i-- )
				if( temp.charAt(i) != '0' )
				{
					tg = i;
					break;
				}
			temp = temp.substring(0,tg);
			for( int i = 0; i < 2-tg; i++ )
				temp="0"+temp;
			return "0."+temp;
			
		}
			// Drops the last three digits. The first dropped digit decides the rounding below.
			temp_lon = temp.substring(0,temp.length()-3);
					temp_nho =temp.substring(temp.length()-3,temp.length()-2);
		
		// round by the first dropped digit
		v = Integer.parseInt(temp_lon);
		tg = Integer.parseInt(temp_nho);
		if( tg >= 5 )
			v++;
		return String.valueOf(v);
		
	}
	public static int s_curState;
	
	public static int[] LEAGUE_AIMS;
	public static int[] LEAGUE2_AIMS;
	 
	public static int[] CHAMPION_AIMS;
	public static int[] NATION_CUP_AIMS;
	
	public static int[] CUP_NAME;
	
	public static int s_leagueRecapsx;
	public static int s_leagueRecapsy;
	public static boolean b_SeasonReportPageFirst;
	public static int sid;
	public static int s_old_sid;
	public static int pressed_sid;
	public static String s_scrollHistoryUpString;
}
