package com.teldalin.annotation;

/** The tag of a TargetMethod; nothing reads its members. */
public class TagType {
}
