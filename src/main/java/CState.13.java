public final class CState extends Device {
   public static int s_curState;
   static int s_menuIndex;
   public static String s_leftBottomStr;
   public static String s_rightBottomStr;
   public static boolean s_needDrawConfirm;
   public static int s_confirmIndex;
   public static int sid;
   public static boolean b_ListForcoachndScout;
   public static int nameSID;
   public static int CountForParentStates;
   static int[] s_playerListIndex;
   static int s_playerListCount;
   static int s_playerListBeginIndex;
   static int s_selectPlayerIndex;
   static int s_selectScoutIndex;
   static boolean s_bNewScout;
   static boolean s_bNewCoach;
   static boolean registerNews;

   private static void drawLevel6State() {
      switch(s_curState) {
      case 1024:
         CountForParentStates = 6;
         s_updateMenu = true;
         drawBackGround(0, false);
         int menuId = 95;
         int itemCount = 6;
         int newFlags = 0;
         // Bits 16 and 32 mark menu items 4 and 5, hire coach and hire scout, as new.
         if (s_bNewCoach) {
            newFlags += 16;
         }

         if (s_bNewScout) {
            newFlags += 32;
         }

         drawSelectMenu(menuId, itemCount, newFlags);
         drawGirlHelp(getString(434 + s_menuIndex));
         s_menuIndex = changeSelect(1, 16, s_menuIndex, 6, true);
         checkMenuItemClicked();
         // 8448 is checked as the select key and 4096 as back throughout these states.
         if (haveKeyPressed(8448)) {
            ClearRegisteredTouchScreenRectangles();
            switch(s_menuIndex) {
            case 0:
               loadTeam(0, s_humanTeamBackUp, 0);
               s_tempTeamId = s_humanTeamBackUp;
               changeMenuState(1025);
               break;
            case 1:
               changeMenuState(1026);
               break;
            case 2:
               changeMenuState(1027);
               break;
            case 3:
               changeMenuState(1048576);
               break;
            case 4:
               changeMenuState(1028);
               break;
            case 5:
               changeMenuState(1029);
            }
         } else if (haveKeyPressed(4096)) {
            // On leaving the hub, s_menuIndex is set to 3 after the state change so the parent
            // menu comes back with that entry selected.
            ReadyForNextRegistration();
            changeMenuState(134);
            freeTrainingData();
            s_menuIndex = 3;
         }
         break;
      case 1025:
         b_ForSubstituteScreen = true;
         drawPlayerList(0);
         if (s_cheatModeEnabled) {
            g.drawString(bDbgNoPlayerContractsEnd ? "no contracts end" : "have contracts end", 0, 40, 0);
            if (haveKeyPressed(2048)) {
               bDbgNoPlayerContractsEnd = !bDbgNoPlayerContractsEnd;
            }
         }

         if (haveKeyPressed(8448)) {
            ReadyForNextRegistration();
            // Player records are 18 bytes long and byte 8 holds the shirt number. For example,
            // entry 2 reads offset 2*18+8 = 44.
            byte playerNumber = s_playerData[s_selectedIndex * 18 + 8];
            s_selectPlayerIndex = getPlayerID(s_humanTeamBackUp, playerNumber);
            changeMenuState(131072);
         } else if (haveKeyPressed(4096)) {
            changeMenuState(1024);
            s_menuIndex = 0;
         }
         break;
      default:
         break;
      case 1026:
         b_ForSubstituteScreen = true;
         boolean coachListShown = drawMenuList(0);
         if (s_needDrawConfirm) {
            drawConfirmRect(getString(391), -1, 2, true);
            if (haveKeyPressed(8448)) {
               nameSID = 4000;
               ClearRegisteredTouchScreenRectangles();
               b_ListForcoachndScout = false;
               s_menuIndex = 0;
               if (s_confirmIndex == 0) {
                  // coach slots start at 594; a dismissed coach goes back to the free list at 737
                  for(int slot = 0; slot < 4; ++slot) {
                     if (s_myTeamData[594 + slot] == s_selectScoutIndex) {
                        s_myTeamData[594 + slot] = -1;

                        // If all 3 free slots are taken, the dismissed coach is not put back in
                        // any list.
                        for(int freeSlot = 0; freeSlot < 3; ++freeSlot) {
                           if (s_myTeamData[737 + freeSlot] == -1) {
                              s_myTeamData[737 + freeSlot] = (byte)s_selectScoutIndex;
                              break;
                           }
                        }

                        // The state changes first, but the flag and card cleanup below still runs
                        // in this same pass.
                        changeMenuState(1024);
                        break;
                     }
                  }

                  // rebuild the specialty flags from the remaining coaches
                  for(int specialty = 0; specialty < 16; ++specialty) {
                     s_myTeamData[specialty] = 0;

                     for(int slot = 0; slot < 4; ++slot) {
                        byte coach;
                        if ((coach = s_myTeamData[594 + slot]) != -1 && s_coachInfo[coach * 23 + 7 + specialty] == 1) {
                           s_myTeamData[specialty] = 1;
                           break;
                        }
                     }
                  }

                  // drop training cards that no longer have a coach for them
                  for(int week = 0; week < 8; ++week) {
                     int combined;
                     // Stored card values are offset by one, with 0 meaning empty. Values above 24
                     // after the offset name a combined card, which s_cardCombine maps back to its
                     // three parts through combined - 24.
                     if ((combined = s_cardPerWeek[week][1] - 1) > 24) {
                        for(int part = 0; part < 3; ++part) {
                           byte card;
                           // A combined card is broken up as soon as any part needs a specialty
                           // that is now uncovered. Its parts are then rewritten one by one, the
                           // uncovered ones cleared and the others stored with the +1 offset.
                           if ((card = s_cardCombine[combined - 24][part]) > 8 && s_myTeamData[card - 8] == 0) {
                              for(int cardSlot = 0; cardSlot < 3; ++cardSlot) {
                                 byte slotCard;
                                 if ((slotCard = s_cardCombine[combined - 24][cardSlot]) > 8 && s_myTeamData[slotCard - 8] == 0) {
                                    s_cardPerWeek[week][cardSlot] = 0;
                                 } else {
                                    s_cardPerWeek[week][cardSlot] = (byte)(slotCard + 1);
                                 }
                              }
                              break;
                           }
                        }
                     } else {
                        for(int cardSlot = 0; cardSlot < 3; ++cardSlot) {
                           // Single cards are stored with the +1 offset, so the specialty flag is
                           // at value - 9 here. In the combined branch the raw part value is used,
                           // so the flag is at value - 8.
                           if (s_cardPerWeek[week][cardSlot] > 8 && s_myTeamData[s_cardPerWeek[week][cardSlot] - 9] == 0) {
                              s_cardPerWeek[week][cardSlot] = 0;
                           }
                        }
                     }

                     // Week attributes are recomputed after editing, and slot 11 of each week is
                     // then summed into s_trainingCharge.
                     calulateCardPerWeekAttribute(week);
                  }

                  for(int week = 0; week < 8; ++week) {
                     s_trainingCharge += s_cardPerWeek[week][11];
                  }

                  saveMyTeamInfo();
               } else {
                  s_needDrawConfirm = false;
               }
            }
         } else if (haveKeyPressed(512) && s_playerListCount > 0 && coachListShown) {
            // s_menuIndex is an absolute list index, not a row on screen, so it indexes
            // s_playerListIndex directly.
            s_selectScoutIndex = s_playerListIndex[s_menuIndex];
            s_needDrawConfirm = true;
         } else if (haveKeyPressed(4096)) {
            nameSID = 4000;
            ClearRegisteredTouchScreenRectangles();
            b_ListForcoachndScout = false;
            changeMenuState(1024);
            s_menuIndex = 1;
         }
         break;
      case 1027:
         b_ForSubstituteScreen = true;
         boolean scoutListShown = drawMenuList(1);
         if (s_needDrawConfirm) {
            drawConfirmRect(getString(392), -1, 1, true);
            if (haveKeyPressed(8448)) {
               nameSID = 4000;
               ClearRegisteredTouchScreenRectangles();
               b_ListForcoachndScout = false;
               s_needDrawConfirm = false;
            }
         } else if (haveKeyPressed(8448) && scoutListShown) {
            nameSID = 4000;
            ClearRegisteredTouchScreenRectangles();
            b_ListForcoachndScout = false;
            s_selectScoutIndex = s_playerListIndex[s_menuIndex];

            // scout slots: 598 and 604, the byte after each holds the assignment
            for(int slot = 0; slot < 2; ++slot) {
               int offset = 598 + slot * 6;
               // A scout with -1 in the byte after its slot is free and goes straight to the
               // assign state. A scout that already has an assignment gets a one-button notice
               // instead.
               if (s_myTeamData[offset] == s_selectScoutIndex) {
                  if (s_myTeamData[offset + 1] == -1) {
                     changeMenuState(524288);
                  } else {
                     s_needDrawConfirm = true;
                  }
                  break;
               }
            }
         } else if (haveKeyPressed(4096)) {
            nameSID = 4000;
            ClearRegisteredTouchScreenRectangles();
            b_ListForcoachndScout = false;
            changeMenuState(1024);
            s_menuIndex = 2;
         }
         break;
      case 1028:
         b_ForSubstituteScreen = true;
         drawMenuList(0);
         if (s_needDrawConfirm) {
            // Hiring needs the available salary to be strictly greater than the coach's cost, so a
            // budget that exactly equals the cost is refused.
            boolean coachAffordable = getTeamAvailSal(s_humanTeamBackUp) > s_coachInfo[s_selectScoutIndex * 23 + 5];

            String coachConfirmText;
            int coachButtons = 1;
            // s_coachInMyTeamNum is counted when the coach is picked; with all 4 slots full only a
            // one-button notice is shown and nothing can be hired.
            if (s_coachInMyTeamNum > 3) {
               coachConfirmText = getString(393);
            } else if (!coachAffordable) {
               coachConfirmText = getString(394);
            } else {
               coachConfirmText = getString(395);
               coachButtons = 2;
            }

            drawConfirmRect(coachConfirmText, -1, coachButtons, true);
            if (haveKeyPressed(8448)) {
               // Hiring happens only when the two-button dialog was shown and its first option was
               // chosen. Any other confirm just closes the dialog.
               if (s_confirmIndex == 0 && coachButtons == 2) {
                  for(int slot = 0; slot < 4; ++slot) {
                     if (s_myTeamData[594 + slot] == -1) {
                        s_myTeamData[594 + slot] = (byte)s_selectScoutIndex;
                        s_salaryUsed += s_coachInfo[s_selectScoutIndex * 23 + 5];
                        break;
                     }
                  }

                  // Hiring only adds specialty flags and never clears them. This is enough because
                  // a new coach can only widen coverage, while dismissal has to rebuild the flags
                  // from scratch.
                  for(int specialty = 0; specialty < 16; ++specialty) {
                     if (s_myTeamData[specialty] != 1 && s_coachInfo[s_selectScoutIndex * 23 + 7 + specialty] == 1) {
                        s_myTeamData[specialty] = 1;
                     }
                  }

                  changeMenuState(2097156);
               } else {
                  s_needDrawConfirm = false;
               }

               nameSID = 4000;
               ClearRegisteredTouchScreenRectangles();
               b_ListForcoachndScout = false;
            }
         } else if (haveKeyPressed(8448)) {
            nameSID = 4000;
            ClearRegisteredTouchScreenRectangles();
            b_ListForcoachndScout = false;
            s_selectScoutIndex = s_playerListIndex[s_menuIndex];
            s_needDrawConfirm = true;
            s_coachInMyTeamNum = 0;

            for(int slot = 0; slot < 4; ++slot) {
               if (s_myTeamData[594 + slot] != -1) {
                  ++s_coachInMyTeamNum;
               }
            }
         } else if (haveKeyPressed(4096)) {
            nameSID = 4000;
            ClearRegisteredTouchScreenRectangles();
            b_ListForcoachndScout = false;
            changeMenuState(1024);
            s_menuIndex = 4;
         }
         break;
      case 1029:
         b_ForSubstituteScreen = true;
         drawMenuList(1);
         if (s_needDrawConfirm) {
            boolean scoutAffordable = getTeamAvailSal(s_humanTeamBackUp) > s_scoutInfo[s_selectScoutIndex * 10 + 3];

            String scoutConfirmText;
            int scoutButtons = 1;
            // Two scout slots exist; once both are filled (count above 1) only a one-button notice
            // is shown.
            if (s_scoutInMyTeamNum > 1) {
               scoutConfirmText = getString(396);
            } else if (!scoutAffordable) {
               scoutConfirmText = getString(394);
            } else {
               scoutConfirmText = getString(397);
               scoutButtons = 2;
            }

            drawConfirmRect(scoutConfirmText, -1, scoutButtons, true);
            if (haveKeyPressed(8448)) {
               if (s_confirmIndex == 0 && scoutButtons == 2) {
                  for(int slot = 0; slot < 2; ++slot) {
                     int offset = 598 + slot * 6;
                     if (s_myTeamData[offset] == -1) {
                        // Masking to 255 keeps just the low byte before the cast, so scout indexes
                        // must fit in a byte.
                        s_myTeamData[offset] = (byte)(s_selectScoutIndex & 255);
                        s_salaryUsed += s_scoutInfo[s_selectScoutIndex * 10 + 3];
                        break;
                     }
                  }

                  changeMenuState(2097154);
               } else {
                  s_needDrawConfirm = false;
               }

               nameSID = 4000;
               ClearRegisteredTouchScreenRectangles();
               b_ListForcoachndScout = false;
            }
         } else if (haveKeyPressed(8448)) {
            s_needDrawConfirm = true;
            s_selectScoutIndex = s_playerListIndex[s_menuIndex];
            s_scoutInMyTeamNum = 0;

            for(int slot = 0; slot < 2; ++slot) {
               if (s_myTeamData[598 + slot * 6] != -1) {
                  ++s_scoutInMyTeamNum;
               }
            }

            nameSID = 4000;
            ClearRegisteredTouchScreenRectangles();
            b_ListForcoachndScout = false;
         } else if (haveKeyPressed(4096)) {
            nameSID = 4000;
            ClearRegisteredTouchScreenRectangles();
            b_ListForcoachndScout = false;
            changeMenuState(1024);
            s_menuIndex = 5;
         }
         break;
      case 1030:
         s_leftBottomStr = "";
         s_rightBottomStr = getString(213);
         if (anyKeyPressed()) {
            registerNews = false;
         }

         drawEventsMsg(true);
         if (haveKeyPressed(4096)) {
            registerNews = false;
            changeMenuState(134);
         }
      }

   }

   // listType 0 lists coaches, 1 lists scouts
   private static boolean drawMenuList(int listType) {
      String bottomLabel = null;
      drawTeamBg(true, false, 0);
      String scrollText = null;
      if (s_curState == 1028) {
         scrollText = getString(399);
      } else if (s_curState == 1029) {
         scrollText = getString(400) + " ";
      } else if (s_curState == 1026) {
         bottomLabel = getString(401);
      } else {
         bottomLabel = getString(402);
      }

      if (s_playerListCount == 0) {
         // In the hire states an empty list offers only a way back. In the dismiss and assign
         // states it offers to jump to hiring, and declining returns to the hub with the matching
         // item selected.
         if (s_curState != 1028 && s_curState != 1029) {
            String message = getString(405);
            if (listType == 1) {
               message = getString(406);
            }

            drawConfirmRect(message, -1, 2, true);
            if (haveKeyPressed(8448)) {
               if (s_confirmIndex == 0) {
                  if (listType == 0) {
                     changeMenuState(1028);
                  } else if (listType == 1) {
                     changeMenuState(1029);
                  }
               } else {
                  changeMenuState(1024);
                  if (listType == 0) {
                     s_menuIndex = 1;
                  } else if (listType == 1) {
                     s_menuIndex = 2;
                  }
               }
            }
         } else {
            String message = getString(403);
            if (listType == 1) {
               message = getString(404);
            }

            drawConfirmRect(message, -1, 1, true);
            if (haveKeyPressed(8448)) {
               changeMenuState(1024);
            }
         }

         return false;
      } else {
         int listCount;
         if ((listCount = s_playerListCount) > 11) {
            drawMenuArrow(55, 132, 72, 0);
         }

         String name = "";
         if (!b_ListForcoachndScout) {
            ClearRegisteredTouchScreenRectangles();
         }

         // touch areas are registered once per list, ids starting at nameSID
         for(int row = 0; row < (listCount < 11 ? listCount : 11); ++row) {
            int index;
            // With more than 11 entries, touch ids 4000 and up count rows, while s_menuIndex is
            // absolute. Tapping compares sid - 4000 with s_menuIndex, so this mapping only lines
            // up when s_playerListBeginIndex is 0.
            drawImageString(g, "" + ((index = s_playerListBeginIndex + row) + 1), 11, 64 + row * 12, 1, 1, s_menuIndex == index ? 1 : 2);
            if (listType == 0) {
               name = getCoachName(s_playerListIndex[index]);
            } else if (listType == 1) {
               name = getScoutName(s_playerListIndex[index]);
            }

            if (!b_ListForcoachndScout) {
               // nameSID gives each row its own id; it must be reset to 4000 whenever the
               // rectangles are cleared.
               RegisterRectangle(27, 64 + row * 12, getImageStringLen(name, 1), 9, nameSID);
               ++nameSID;
               if (row == (listCount < 11 ? listCount : 11) - 1) {
                  if (listType == 0 && s_curState == 1026) {
                     RegisterRectangle(230 - getImageStringLen(bottomLabel, 1), 220, getImageStringLen(bottomLabel, 1), 9, 5555);
                  }

                  b_ListForcoachndScout = true;
               }
            }

            drawImageString(g, name, 27, 64 + row * 12, 1, 1, s_menuIndex == index ? 1 : 2);
         }

         if (!s_needDrawConfirm && b_ListForcoachndScout) {
            sid = GetSelectedRectangleID();
            if (sid > -1 && sid > -1 && sid != 100 && sid != 101 && sid != 1) {
               // Tapping the bottom label on the dismiss screen acts like key 512, which opens the
               // dismiss confirm for the entry at index 0.
               if (sid == 5555 && listType == 0 && s_curState == 1026) {
                  keyPressed = 512;
                  nameSID = 4000;
                  ClearRegisteredTouchScreenRectangles();
                  b_ListForcoachndScout = false;
                  s_menuIndex = 0;
               }

               // Tapping the row that is already selected acts as select, while tapping any other
               // row only moves the selection.
               if (s_menuIndex == sid - 4000) {
                  keyPressed = 8448;
                  nameSID = 4000;
                  ClearRegisteredTouchScreenRectangles();
                  b_ListForcoachndScout = false;
                  registerArrow = false;
                  drawArrow = false;
                  drawArrowV = false;
                  drawArrowH = false;
               } else {
                  s_menuIndex = sid - 4000;
                  System.currentTimeMillis();
               }
            }
         }

         int cardCount = 0;
         if (listType == 0) {
            drawImageString(g, getString(407) + " " + getCoachNation(s_playerListIndex[s_menuIndex]), 115, 40, 1, 1, 2);
            drawImageString(g, getString(408) + " ", 115, 60, 1, 1, 2);
            // The stored salary is multiplied by 12 for display. For example, 50 is shown as 600.
            drawImageString(g, kMoney(s_coachInfo[s_playerListIndex[s_menuIndex] * 23 + 5] * 12), 220, 75, 1, 4, 2);
            drawImageString(g, getString(409) + " ", 115, 90, 1, 1, 2);

            for(int card = 0; card < 16; ++card) {
               if (s_coachInfo[s_playerListIndex[s_menuIndex] * 23 + 7 + card] == 1) {
                  InitCardSprite();
                  // Cards are laid out two per row, 60 pixels apart and 57 pixels down. For
                  // example, the 3rd card goes at x 120, y 158.
                  spr_MenuTrainingCards.PaintModule(g, 9 + card, 120 + cardCount % 2 * 60, 101 + cardCount / 2 * 57, 0);
                  String cardName = getString(s_cardInfo[card + 9]);
                  int spacePos;
                  // Only the first space is replaced with ^, which splits the card name across two
                  // lines.
                  if ((spacePos = cardName.indexOf(" ")) != -1) {
                     cardName = cardName.substring(0, spacePos) + "^" + cardName.substring(spacePos + 1);
                  }

                  drawStringLines(cardName, 135 + cardCount % 2 * 60, 138 + cardCount / 2 * 57, 8, 1, 2, 2, -1, false, false, 135 + (cardCount % 2 + 1) * 60 + 5, false);
                  ++cardCount;
               }
            }
         } else if (listType == 1) {
            drawImageString(g, getString(411) + " " + getScoutNation(s_playerListIndex[s_menuIndex]), 115, 60, 1, 1, 2);
            drawImageString(g, getString(408) + " ", 115, 80, 1, 1, 2);
            drawImageString(g, kMoney(s_scoutInfo[s_playerListIndex[s_menuIndex] * 10 + 3] * 12), 220, 95, 1, 4, 2);
            drawImageString(g, getString(412) + " ", 115, 110, 1, 1, 2);

            for(int skill = 0; skill < 3; ++skill) {
               drawImageString(g, getString(413 + skill), 125, 130 + skill * 29, 1, 1, 2);
               // Stars are drawn as 5 minus the stored value, so a lower stored skill shows more
               // stars.
               drawMenuStars(5 - s_scoutInfo[s_playerListIndex[s_menuIndex] * 10 + 4 + skill], 135, 140 + skill * 29, true);
            }
         }

         if (bottomLabel != null) {
            drawImageString(g, bottomLabel, 230, 220, 1, 4, 1);
         }

         if (scrollText != null) {
            drawScrollText(scrollText, 80, 240, 233, 9, 3, 0);
         }

         if (s_needDrawConfirm) {
            return false;
         } else {
            if (!haveKeyPressed(16) && !haveKeyHold(16)) {
               if (haveKeyPressed(1) || haveKeyHold(1)) {
                  // The window scrolls only when the selection is at its top edge. Wrapping from
                  // index 0 moves the window to the last 11 entries.
                  if (s_menuIndex == s_playerListBeginIndex && s_playerListCount > 11) {
                     if (s_playerListBeginIndex == 0) {
                        s_playerListBeginIndex = s_playerListCount - 11;
                     } else {
                        --s_playerListBeginIndex;
                     }
                  }

                  --s_menuIndex;
                  s_menuIndex = changeValueLoop(s_menuIndex, s_playerListCount);
                  s_updateMenu = true;
                  s_menuSclBarLeft = 240;
               }
            } else {
               // Going down from the window's bottom row, which is begin + 10, either scrolls by
               // one or wraps back to the top.
               if (s_menuIndex == s_playerListBeginIndex + 10) {
                  if (s_playerListBeginIndex == s_playerListCount - 11) {
                     s_playerListBeginIndex = 0;
                  } else {
                     ++s_playerListBeginIndex;
                  }
               }

               ++s_menuIndex;
               s_menuIndex = changeValueLoop(s_menuIndex, s_playerListCount);
               s_updateMenu = true;
               s_menuSclBarLeft = 240;
            }

            return true;
         }
      }
   }

   private static void drawMenuStars(int count, int x, int y, boolean toRight) {
      int step = 15;
      if (!toRight) {
         step = -15;
      }

      if (!toRight) {
         x -= 15;
      }

      for(int star = 0; star < count; ++star) {
         spr_MenuView.PaintModule(g, 27, x + star * step, y, 0);
      }

   }

   private static void drawmanagerStars(int count, int centerX, int y) {
      // The stars are centred on centerX at 13 pixels each. For example, 3 stars at 100 start at
      // 100 - 19 = 81.
      int startX = centerX - (count * 13 >> 1);

      for(int star = 0; star < count; ++star) {
         spr_MenuView.PaintModule(g, 27, startX + star * 13, y - 4, 0);
      }

   }
}
