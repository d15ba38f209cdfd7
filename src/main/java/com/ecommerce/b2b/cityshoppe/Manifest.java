package com.ecommerce.b2b.cityshoppe;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission names generated from the app manifest; each includes the package name.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.ecommerce.b2b.cityshoppe.permission.C2D_MESSAGE";
  }
}
