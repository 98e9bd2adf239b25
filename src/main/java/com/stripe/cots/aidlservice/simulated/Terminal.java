/*
 * Runs a small stack machine, one opcode per call to execute. The caller sets the public operand
 * fields before a call and reads the public register fields after it. Each stack slot has five
 * typed lanes that share one stackTop, so an int and an object pushed at the same depth use the
 * same index. Object slots 4 and 5 hold the constructor arguments and slot 6 is a scratch slot;
 * pushes from depth 4 upward write over them. Values cut off by RTRUNC are read back in push order
 * through readIndex.
 */
package com.stripe.cots.aidlservice.simulated;

public class Terminal {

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

  private final int intStack[] = new int[7];
  private final long longStack[] = new long[7];
  private final float floatStack[] = new float[7];
  private final double doubleStack[] = new double[7];
  private final Object objectStack[] = new Object[7];
  private int stackTop; // Location on stack
  private int readIndex; // Next read access

  /**
   * readIndex starts at -1, so a read opcode used before any RTRUNC indexes -1 and throws
   * ArrayIndexOutOfBoundsException.
   */
  public Terminal(Object selector, Object argument) {
    objectStack[4] = selector;
    objectStack[5] = argument;
    stackTop = 0;
    readIndex = -1;
  }

  /** Returns 0 if done with this opcode, otherwise the opcode that was not executed. */
  public int execute(int opCode) {
    switch (opCode) {
      case 1: // LOAD1
        objectStack[stackTop++] = objectOperand;
        return 0;
      case 2: // SLOAD4
        objectStack[stackTop++] = objectStack[4];
        return 0;
      case 3: // RTRUNC
        // Drops intOperand slots and points readIndex at the lowest dropped one. With three slots
        // and intOperand 2, stackTop and readIndex both become 1, so later reads return slot 1 and
        // then slot 2.
        stackTop = stackTop - intOperand;
        readIndex = stackTop;
        return 0;
      case 4: // RPOP1
        objectRegister = objectStack[readIndex];
        // Clears the slot after copying it out, so the stack no longer holds the object.
        objectStack[readIndex++] = null;
        return 0;
      case 5: // SSTORE6
        // Moves the top object into scratch slot 6, which SLOAD6 pushes again.
        objectStack[6] = objectStack[--stackTop];
        objectStack[stackTop] = null;
        return 0;
      case 6: // SLOAD6
        objectStack[stackTop++] = objectStack[6];
        return 0;
      case 7: // ICONST 2, ICONST 2, IREM
        // The net effect is one push of 2 % 2, which is 0.
        intStack[stackTop++] = 2;
        intStack[stackTop++] = 2;
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
        return 0;
      case 8: // POP
        objectStack[--stackTop] = null;
        return 0;
      case 9: // RPEEK
        objectRegister = objectStack[stackTop - 1];
        return 0;
      case 10: // NOP
        return 0;
      case 11: // IPUSH operand
        intStack[stackTop++] = intOperand;
        return 0;
      case 12: // ICONST 79, IADD, DUP
        // Adds 79 to the top int and duplicates the sum, so [5] becomes [84, 84].
        intStack[stackTop++] = 79;
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] + intStack[stackTop];
        intStack[stackTop] = intStack[stackTop - 1];
        stackTop++;
        return 0;
      case 13: // ICONST 128, IREM
        // Reduces the top int mod 128 in place. Java % keeps the dividend's sign, so 200 gives 72
        // and -5 stays -5.
        intStack[stackTop++] = 128;
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
        return 0;
      case 14: // IRPOP
        intRegister = intStack[readIndex++];
        return 0;
      case 15: // ICONST 2
        intStack[stackTop++] = 2;
        return 0;
      case 16: // ZERO1
        // intRegister is 1 when the popped int is zero and 0 otherwise.
        intRegister = (intStack[--stackTop] == 0) ? 1 : 0;
        return 0;
      case 17: // MOD2
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] % intStack[stackTop];
        return 0;
      case 18: // ICONST 51, ICONST 0, IDIV
        intStack[stackTop++] = 51;
        intStack[stackTop++] = 0;
        stackTop--;
        intStack[stackTop - 1] = intStack[stackTop - 1] / intStack[stackTop];
        return 0;
      case 19: // IPOP
        intRegister = intStack[--stackTop];
        return 0;
      case 20: // ICONST 77
        intStack[stackTop++] = 77;
        return 0;
      case 21: // BPUSH3
        intStack[stackTop++] = 99;
        return 0;
      case 22: // RESET
        // Clears the object lane below the old top and restarts with objectOperand alone in slot
        // 0. Fixed slots 4 to 6 keep their values unless the stack had reached them.
        for (int i = stackTop - 1; i >= 0; i--) {
          objectStack[i] = null;
        }
        objectStack[0] = objectOperand;
        stackTop = 1;
        return 0;
      default:
        // An opcode with no case comes back unchanged, and no state is touched.
        return opCode;

    }
  }
}
