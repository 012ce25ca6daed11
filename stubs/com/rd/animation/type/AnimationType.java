// Stand-in for PageIndicatorView's AnimationType (com.rd); the real library is not served.
package com.rd.animation.type;

/** How the selected dot moves to the next page. */
public enum AnimationType { SLIDE }
