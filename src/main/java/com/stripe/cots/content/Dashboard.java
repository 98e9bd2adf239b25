/*
 * Runs a larger stack machine of the same kind: one opcode per call to execute. Operands go in
 * public fields before the call, and results come back in public register fields after it. Five
 * typed lanes per slot share stackTop. Constructors place up to six arguments in object slots 9 to
 * 14. Slot 13 also serves as the scratch slot for POP1 and LOAD2, and long slots 10 and 15 hold
 * saved longs. Values cut off by RTRUNC are read back in push order through readIndex, so RTRUNC
 * must run before any read opcode.
 */
package com.stripe.cots.content;

public class Dashboard {

  public int intRegister;
  public long longRegister;
  public double doubleRegister;
  public float floatRegister;
  public Object objectRegister;

  public int intOperand;
  public long longOperand;
  public double doubleOperand;
  public float floatOperand;
  public Object objectOperand;

  /**
   * Each lane holds 17 slots. A push at stackTop 9 or above overwrites a constructor argument in
   * the object lane.
   */
  private final int intStack[] = new int[17];
  private final long longStack[] = new long[17];
  private final float floatStack[] = new float[17];
  private final double doubleStack[] = new double[17];
  private final Object objectStack[] = new Object[17];
  private int stackTop; // Location on stack
  private int readIndex; // Next read access

  /**
   * Each constructor fills slots from 9 upward, and unused argument slots stay null. readIndex at
   * -1 makes any read before RTRUNC throw ArrayIndexOutOfBoundsException.
   */
  public Dashboard(Object dashboardOption) {
    objectStack[9] = dashboardOption;
    stackTop = 0;
    readIndex = -1;
  }

  public Dashboard(Object dashboardOption, Object dashboardOption2) {
    objectStack[9] = dashboardOption;
    objectStack[10] = dashboardOption2;
    stackTop = 0;
    readIndex = -1;
  }

  public Dashboard(Object dashboardOption, Object dashboardOption2, Object dashboardOption3) {
    objectStack[9] = dashboardOption;
    objectStack[10] = dashboardOption2;
    objectStack[11] = dashboardOption3;
    stackTop = 0;
    readIndex = -1;
  }

  public Dashboard(Object dashboardOption, Object dashboardOption2, Object dashboardOption3,
      Object dashboardOption4) {
    objectStack[9] = dashboardOption;
    objectStack[10] = dashboardOption2;
    objectStack[11] = dashboardOption3;
    objectStack[12] = dashboardOption4;
    stackTop = 0;
    readIndex = -1;
  }

  public Dashboard(Object dashboardOption, Object dashboardOption2, Object dashboardOption3,
      Object dashboardOption4, Object dashboardOption5) {
    objectStack[9] = dashboardOption;
    objectStack[10] = dashboardOption2;
    objectStack[11] = dashboardOption3;
    objectStack[12] = dashboardOption4;
    objectStack[13] = dashboardOption5;
    stackTop = 0;
    readIndex = -1;
  }

  public Dashboard(Object dashboardOption, Object dashboardOption2, Object dashboardOption3,
      Object dashboardOption4, Object dashboardOption5, Object dashboardOption6) {
    objectStack[9] = dashboardOption;
    objectStack[10] = dashboardOption2;
    objectStack[11] = dashboardOption3;
    objectStack[12] = dashboardOption4;
    objectStack[13] = dashboardOption5;
    objectStack[14] = dashboardOption6;
    stackTop = 0;
    readIndex = -1;
  }

  /** Returns 0 if done with this opcode, otherwise the opcode that was not executed. */
  public int execute(int opCode) {
    switch (opCode) {
      case 1: // LOAD1
        objectStack[stackTop++] = objectOperand;
        return 0;
      case 2: // POP1
                // Moves the top object into slot 13, which replaces a fifth constructor argument
                // if one was given.
                objectStack[13] = objectStack[--stackTop];
        objectStack[stackTop] = null;
        return 0;
      case 3: // RTRUNC
        // Drops intOperand slots and points readIndex at the lowest dropped one. With three slots
        // and intOperand 2, reads return slot 1 and then slot 2.
        stackTop = stackTop - intOperand;
        readIndex = stackTop;
        return 0;
      case 4: // RPOP1
        objectRegister = objectStack[readIndex++];
                // Clears the slot just read, so the stack no longer holds the object.
                objectStack[readIndex - 1] = null;
        return 0;
      case 5: // LPUSH1
                longStack[stackTop++] = longOperand;
        return 0;
      case 6: // LOAD2
        objectStack[stackTop++] = objectStack[13];
        return 0;
      case 7: // POP2
        // Saves the top long in slot 15 for POP3 to restore. The object lane at that depth is not
        // cleared.
        longStack[15] = longStack[--stackTop];
        return 0;
      case 8: // LOAD3
        objectStack[stackTop++] = objectStack[9];
        return 0;
      case 9: // LRPOP
        longRegister = longStack[readIndex++];
        return 0;
      case 10: // POP3
        objectStack[stackTop - 1] = null;
        // Keeps stackTop: the top slot loses its object and takes the long saved by POP2.
        longStack[stackTop - 1] = longStack[15];
        return 0;
      case 11: // LPOP1
        // Saves the top long in slot 10, which LPUSH2 pushes again.
        longStack[10] = longStack[--stackTop];
        return 0;
      case 12: // BPUSH1
        intStack[stackTop++] = 0;
        intStack[stackTop++] = 0;
        intStack[stackTop++] = 0;
        return 0;
      case 13: // IRPUSH2
        // Reads the next dropped int into intRegister and advances readIndex; nothing is pushed.
        intRegister = intStack[readIndex++];
        return 0;
      case 14: // BPUSH2
        intStack[stackTop++] = intOperand;
        return 0;
      case 15: // NULL6
        objectStack[--stackTop] = null;
        return 0;
      case 16: // FPUSH1
        floatStack[stackTop++] = floatOperand;
        return 0;
      case 17: // LPUSH2
        longStack[stackTop++] = longStack[10];
        return 0;
      case 18: // BPUSH3
        intStack[stackTop++] = 48;
        return 0;
      case 19: // BPUSH4
        intStack[stackTop++] = 0;
        return 0;
      case 20: // DPUSH1
        doubleStack[stackTop++] = doubleOperand;
        return 0;
      case 21: // REPLACE TOP WITH 1
        objectStack[stackTop - 1] = null;
        // Keeps stackTop: the top slot becomes int 1 with no object.
        intStack[stackTop - 1] = 1;
        return 0;
      case 22: // BPUSH5
        intStack[stackTop++] = 2;
        return 0;
      case 23: // MOD2
        // Pops both operands and leaves a % b at the new stackTop, so the stack shrinks by two.
        // [7, 3] leaves an empty stack with 1 in int slot 0.
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
        objectStack[--stackTop] = null;
        return 0;
      case 24: // NOP
        return 0;
      case 25: // IPOP1
        // Reads the top int without popping it.
        intRegister = intStack[stackTop - 1];
        return 0;
      case 26: // BPUSH6
        intStack[stackTop++] = 31;
        return 0;
      case 27: // IADD2
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
        return 0;
      case 28: // DUP, ICONST 128
        // [x] becomes [x, x, 128].
        intStack[stackTop] = intStack[stackTop - 1];
        stackTop++;
        intStack[stackTop++] = 128;
        return 0;
      case 29: // MOD3
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
        return 0;
      case 30: // ZERO1
                // Unlike ZERO2, this sets 1 for a nonzero int and 0 for zero.
                intRegister = intStack[--stackTop] == 0 ? 0 : 1;
        return 0;
      case 31: // MODLIT
        intStack[stackTop++] = 2;
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
        return 0;
      case 32: // POP5
        // Takes the top object but keeps stackTop, so a null slot stays in place.
        objectRegister = objectStack[stackTop - 1];
        objectStack[stackTop - 1] = null;
        return 0;
      case 33: // NULL7
        objectStack[stackTop++] = null;
        return 0;
      case 34: // LEN1
        // Replaces the top with the length of its int array, then pops, so the length sits at the
        // new stackTop. A top that is not an int[] throws ClassCastException, and a null top
        // throws NullPointerException.
        Object array = objectStack[stackTop - 1];
        objectStack[stackTop - 1] = null;
        intStack[stackTop - 1] = ((int[]) array).length;
        objectStack[--stackTop] = null;
        return 0;
      case 35: // ICONST 117, IADD, DUP
        // [x] becomes [x + 117, x + 117].
        intStack[stackTop++] = 117;
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
        intStack[stackTop] = intStack[stackTop - 1];
        stackTop++;
        return 0;
      case 36: // ICONST 128, IREM
        // Reduces the top int mod 128 in place. -5 stays -5 because % keeps the dividend's sign.
        intStack[stackTop++] = 128;
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
        return 0;
      case 37: // ZERO2
        intRegister = intStack[--stackTop] == 0 ? 1 : 0;
        return 0;
      case 38: // IPOP2
        intRegister = intStack[--stackTop];
        return 0;
      case 39: // BPUSH8
        intStack[stackTop++] = 16;
        return 0;
      case 40: // BPUSH9
        intStack[stackTop++] = 38;
        return 0;
      case 41: // LOAD4
        // Clears the object lane below the old top and restarts with objectOperand alone in slot
        // 0. Slots 9 to 14 survive unless the stack had reached them.
        for (int i = stackTop - 1; i >= 0; i--) {
          objectStack[i] = null;
        }
        objectStack[0] = objectOperand;
        stackTop = 1;
        return 0;
      case 42: // BMOD
        // Computes x % 2 in place, then pops it, so the stack shrinks by one and the result sits
        // at stackTop.
        intStack[stackTop++] = 2;
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
        objectStack[--stackTop] = null;
        return 0;
      case 43: // BPUSH10
        intStack[stackTop++] = 2;
        intStack[stackTop++] = 2;
        return 0;
      case 44: // BPUSH11
        intStack[stackTop++] = 0;
        intStack[stackTop++] = 4;
        return 0;
      case 45: // FPUSH2
        floatStack[stackTop++] = 0f;
        return 0;
      case 46: // CMPF1
        // Compares the top two floats as 1, 0 or -1, and NaN on either side gives -1. It adds that
        // to the int beneath them and pushes 269, so [5, 1.0f, 0.5f] becomes [6, 269].
        stackTop--;
        float left = floatStack[stackTop - 1];
        float right = floatStack[stackTop];
        intStack[stackTop - 1] = (left > right) ? 1 : (left == right) ? 0 : -1;
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
        intStack[stackTop++] = 269;
        return 0;
      case 47: // BSHFT2
        // Computes a - (b >> 16) with an arithmetic shift and pops b. For a = 10 and b = 196608
        // the result is 10 - 3 = 7.
        intStack[stackTop++] = 16;
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] >> intStack[stackTop];
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] - intStack[stackTop];
        return 0;
      default:
        // An opcode with no case comes back unchanged, and no state is touched.
        return opCode;
    }
  }
}
