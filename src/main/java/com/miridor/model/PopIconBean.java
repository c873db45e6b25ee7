package com.miridor.model;

/**
 * Subclass of PopBoxBean that adds no members, so it holds only what PopBoxBean defines.
 */
public class PopIconBean extends PopBoxBean{
}
