package com.ixsara.besthouse.model;

/**
 * The data of a follow / like answer (BasicClass/like, twoLevelLikes). The callers act on the
 * answer's status and message only, so no field of it is read.
 */
public class BasicClassInfo {
}
