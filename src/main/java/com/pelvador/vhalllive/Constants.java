package com.pelvador.vhalllive;

/** The live SDK's constants, as LiveParam implements them; LiveParam uses none. */
public interface Constants {
}
