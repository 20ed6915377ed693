package com.main.amihear.database;

import m.s.p.a;

/**
 * Adds no members of its own; everything is inherited.
 */
public final class Builder extends a {
}
