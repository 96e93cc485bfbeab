/*
 * Names three duct shapes, each holding a UHHStrings label that toString returns in place of the
 * constant name.
 */
package com.alrevel.uhhunitconversion;

/**
 * Enumeration for Selecting a Duct Type
 *
 */
public enum DuctType
{
  RECTANGLE(UHHStrings.ducttypes_rec),
  CIRCLE(UHHStrings.ducttypes_circle),
  OVAL(UHHStrings.ducttypes_oval),
  ;

  private String _id;

  private DuctType(String id)
  {
    _id = id;
  }

  public String toString()
  {
    return _id;
  }
}
