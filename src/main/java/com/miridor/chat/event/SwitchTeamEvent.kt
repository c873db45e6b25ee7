/*
 * Holds a single Boolean, quitTeam, that is set at construction and can be changed afterwards.
 */
package com.miridor.chat.event

class SwitchTeamEvent(var quitTeam:Boolean)
