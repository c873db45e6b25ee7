/*
 * Empty marker class; it carries no data, so only its type matters.
 */
package com.miridor.events

class ClickAllGoodsEvent
