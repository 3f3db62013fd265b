// Stand-in for the Dorrevik SDK's image options, which NetworkImageView hands on to ImageLoader;
// none of its members is called, so it holds none.
package com.dorrevik.c.a.a;

public class a
{
}
