package com.sg.cyvidex.core.util;

/** The stage's layers in drawing order: each one is drawn over the ones before it. */
public enum GLayer {
	map, sprite, ui, top
}
