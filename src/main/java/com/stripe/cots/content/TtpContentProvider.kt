package com.stripe.cots.content

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.s.reflect.MethodCache as MemberResolver
import com.guard.text.DecodeState
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Content provider whose callbacks run an encoded instruction stream through [Dashboard].
 */
class TtpContentProvider : ContentProvider() {

    // Runs its own instruction stream; never completes normally.
    private fun unimplemented(): Nothing {
        val frame = Dashboard(this)
        val programOut = arrayOfNulls<Any>(1)
        tableString(970, 73, 211, programOut)
        val programText = programOut[0] as String?
        val stringStart: Short = 269
        val table = stringTable!!
        val delimiterKey = (-table[489]).toByte()
        val delimiterOut = arrayOfNulls<Any>(1)
        tableString(stringStart, delimiterKey.toShort(), 270, delimiterOut)
        val delimiter = delimiterOut[0] as String?
        val parts = try {
            val args = arrayOf<Any?>(delimiter)
            val classKey = table[280]
            val classOut = arrayOfNulls<Any>(1)
            tableString(stringStart, classKey.toShort(), classKey.toInt() or 0xf3, classOut)
            val ownerClass = Class.forName(classOut[0] as String)
            val nameStart = (tableOffset or 0x100).toShort()
            val nameKey = table[4]
            val nameOut = arrayOfNulls<Any>(1)
            tableString(nameStart, nameKey.toShort(), 266, nameOut)
            val methodName = nameOut[0] as String
            val paramTypes = arrayOfNulls<Class<*>>(1)
            val paramKey = table[280]
            val paramOut = arrayOfNulls<Any>(1)
            tableString(stringStart, paramKey.toShort(), paramKey.toInt() or 0xf3, paramOut)
            paramTypes[0] = Class.forName(paramOut[0] as String)
            ownerClass.getMethod(methodName, *paramTypes).invoke(programText, *args) as Array<Any?>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val opcodes = IntArray(parts.size)
        for (index in parts.indices) {
            val part = parts[index]
            val value = try {
                val args = arrayOf<Any?>(part)
                val parseStart: Short = 288
                val data = stringTable!!
                val classKey = data[280]
                val classOut = arrayOfNulls<Any>(1)
                tableString(parseStart, classKey.toShort(), classKey.toInt() or 0xf2, classOut)
                val ownerClass = Class.forName(classOut[0] as String)
                val nameKey = data[6]
                val nameOut = arrayOfNulls<Any>(1)
                tableString(304, nameKey.toShort(), nameKey.toInt() or 0x108, nameOut)
                val methodName = nameOut[0] as String
                val paramTypes = arrayOfNulls<Class<*>>(1)
                val paramKey = data[280]
                val paramOut = arrayOfNulls<Any>(1)
                tableString(stringStart, paramKey.toShort(), paramKey.toInt() or 0xf3, paramOut)
                paramTypes[0] = Class.forName(paramOut[0] as String)
                val parsed = ownerClass.getMethod(methodName, *paramTypes).invoke(null, *args)
                val valueKey = data[280]
                val valueOut = arrayOfNulls<Any>(1)
                tableString(parseStart, valueKey.toShort(), valueKey.toInt() or 0xf2, valueOut)
                val valueClass = Class.forName(valueOut[0] as String)
                val getterKey = data[376]
                val getterOut = arrayOfNulls<Any>(1)
                tableString(310, getterKey.toShort(), 263, getterOut)
                valueClass.getMethod(getterOut[0] as String).invoke(parsed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            opcodes[index] = value
        }
        var i = 0
        while (true) {
            val next = i + 1
            when (frame.execute(opcodes[i])) {
                -10 -> {
                    i = 1
                    continue
                }
                -9 -> {
                    frame.execute(32)
                    throw frame.objectRegister as Throwable
                }
                -8 -> {
                    frame.intOperand = 1
                    frame.execute(3)
                    frame.execute(4)
                    val target = frame.objectRegister
                    val created = try {
                        val args = arrayOf<Any?>(target)
                        val data = stringTable!!
                        val classKey = data[280]
                        val classOut = arrayOfNulls<Any>(1)
                        tableString(1073, classKey.toShort(), 232, classOut)
                        val ownerClass = Class.forName(classOut[0] as String)
                        val paramTypes = arrayOfNulls<Class<*>>(1)
                        val paramKey = data[280]
                        val paramOut = arrayOfNulls<Any>(1)
                        tableString(stringStart, paramKey.toShort(), paramKey.toInt() or 0xf3, paramOut)
                        paramTypes[0] = Class.forName(paramOut[0] as String)
                        ownerClass.getDeclaredConstructor(*paramTypes).newInstance(*args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    frame.objectOperand = created
                    frame.execute(1)
                }
                -7 -> {
                    frame.intOperand = 1
                    frame.execute(3)
                    frame.execute(4)
                    val target = frame.objectRegister
                    val returned = try {
                        val data = stringTable!!
                        val classKey = data[280]
                        val classOut = arrayOfNulls<Any>(1)
                        tableString(stringStart, classKey.toShort(), classKey.toInt() or 0xf3, classOut)
                        val ownerClass = Class.forName(classOut[0] as String)
                        val methodKey = data[376]
                        val methodOut = arrayOfNulls<Any>(1)
                        tableString(1068, methodKey.toShort(), 265, methodOut)
                        ownerClass.getMethod(methodOut[0] as String).invoke(target)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    frame.objectOperand = returned
                    frame.execute(1)
                }
                -6 -> {
                    frame.intOperand = 5
                    frame.execute(3)
                    frame.execute(13)
                    val reverse = frame.intRegister != 0
                    frame.execute(13)
                    val rotation = frame.intRegister
                    frame.execute(13)
                    val offset = frame.intRegister
                    frame.execute(4)
                    val source = frame.objectRegister as String?
                    frame.execute(13)
                    val length = frame.intRegister
                    val decodedOut = arrayOfNulls<Any>(1)
                    decodeString(reverse, rotation, offset, source, length, decodedOut)
                    frame.objectOperand = decodedOut[0] as String?
                    frame.execute(1)
                }
                -5 -> {
                    val integer = try {
                        val classStart = (tableOffset or 0x201).toShort()
                        val data = stringTable!!
                        val classKey = data[501]
                        val classOut = arrayOfNulls<Any>(1)
                        tableString(classStart, classKey.toShort(), 241, classOut)
                        val ownerClass = Class.forName(classOut[0] as String)
                        val methodKey = (-data[465]).toByte()
                        val methodOut = arrayOfNulls<Any>(1)
                        tableString(1046, methodKey.toShort(), 248, methodOut)
                        ownerClass.getMethod(methodOut[0] as String).invoke(null) as Int?
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    frame.intOperand = integer!!
                    frame.execute(14)
                }
                -4 -> {
                    frame.objectOperand = ""
                    frame.execute(1)
                }
                -3 -> {
                    frame.intOperand = 1
                    frame.execute(3)
                    frame.execute(13)
                    val argument = frame.intRegister
                    val integer = try {
                        val args = arrayOf<Any?>(argument)
                        val data = stringTable!!
                        val classKey = data[501]
                        val classOut = arrayOfNulls<Any>(1)
                        tableString(696, classKey.toShort(), 250, classOut)
                        val ownerClass = Class.forName(classOut[0] as String)
                        val methodKey = data[27]
                        val methodOut = arrayOfNulls<Any>(1)
                        tableString(1029, methodKey.toShort(), methodKey.toInt() or 0xf5, methodOut)
                        ownerClass.getMethod(methodOut[0] as String, Int::class.java).invoke(null, *args) as Int?
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    frame.intOperand = integer!!
                    frame.execute(14)
                }
                -2 -> {
                    val floatValue = try {
                        val data = stringTable!!
                        val classKey = data[501]
                        val classOut = arrayOfNulls<Any>(1)
                        tableString(507, classKey.toShort(), classKey.toInt() or 0xe2, classOut)
                        val ownerClass = Class.forName(classOut[0] as String)
                        val methodKey = (-data[465]).toByte()
                        val methodOut = arrayOfNulls<Any>(1)
                        tableString(530, methodKey.toShort(), 259, methodOut)
                        ownerClass.getMethod(methodOut[0] as String).invoke(null) as Float
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    frame.floatOperand = floatValue
                    frame.execute(16)
                }
                -1 -> {
                    i = 16
                    continue
                }
            }
            i = next
        }
    }

    override fun onCreate(): Boolean {
        val frame = Dashboard(this)
        val table = stringTable!!
        val programStart = table[50].toShort()
        val programLength = table[6].toShort()
        var result = true
        val programOut = arrayOfNulls<Any>(1)
        tableString(programStart, (programStart.toInt() and 0x49).toByte().toShort(), programLength.toInt(), programOut)
        val programText = programOut[0] as String?
        val stringStart: Short = 269
        val delimiterKey = (-table[489]).toByte()
        val delimiterOut = arrayOfNulls<Any>(1)
        tableString(stringStart, delimiterKey.toShort(), 270, delimiterOut)
        val delimiter = delimiterOut[0] as String?
        val parts = try {
            val args = arrayOf<Any?>(delimiter)
            val classKey = table[280]
            val classOut = arrayOfNulls<Any>(1)
            tableString(stringStart, classKey.toShort(), classKey.toInt() or 0xf3, classOut)
            val ownerClass = Class.forName(classOut[0] as String)
            val nameStart = (tableOffset or 0x100).toShort()
            val nameKey = table[4]
            val nameOut = arrayOfNulls<Any>(1)
            tableString(nameStart, nameKey.toShort(), 266, nameOut)
            val methodName = nameOut[0] as String
            val paramTypes = arrayOfNulls<Class<*>>(1)
            val paramKey = table[280]
            val paramOut = arrayOfNulls<Any>(1)
            tableString(stringStart, paramKey.toShort(), paramKey.toInt() or 0xf3, paramOut)
            paramTypes[0] = Class.forName(paramOut[0] as String)
            ownerClass.getMethod(methodName, *paramTypes).invoke(programText, *args) as Array<Any?>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val opcodes = IntArray(parts.size)
        for (index in parts.indices) {
            val part = parts[index]
            val value = try {
                val args = arrayOf<Any?>(part)
                val parseStart: Short = 288
                val data = stringTable!!
                val classKey = data[280]
                val classOut = arrayOfNulls<Any>(1)
                tableString(parseStart, classKey.toShort(), classKey.toInt() or 0xf2, classOut)
                val ownerClass = Class.forName(classOut[0] as String)
                val nameKey = data[6]
                val nameOut = arrayOfNulls<Any>(1)
                tableString(304, nameKey.toShort(), nameKey.toInt() or 0x108, nameOut)
                val methodName = nameOut[0] as String
                val paramTypes = arrayOfNulls<Class<*>>(1)
                val paramKey = data[280]
                val paramOut = arrayOfNulls<Any>(1)
                tableString(stringStart, paramKey.toShort(), paramKey.toInt() or 0xf3, paramOut)
                paramTypes[0] = Class.forName(paramOut[0] as String)
                val parsed = ownerClass.getMethod(methodName, *paramTypes).invoke(null, *args)
                val valueKey = data[280]
                val valueOut = arrayOfNulls<Any>(1)
                tableString(parseStart, valueKey.toShort(), valueKey.toInt() or 0xf2, valueOut)
                val valueClass = Class.forName(valueOut[0] as String)
                val getterKey = data[376]
                val getterOut = arrayOfNulls<Any>(1)
                tableString(310, getterKey.toShort(), 263, getterOut)
                valueClass.getMethod(getterOut[0] as String).invoke(parsed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            opcodes[index] = value
        }
        var i = 0
        while (true) {
            val next = i + 1
            try {
                when (frame.execute(opcodes[i])) {
                    -38 -> {
                        i = 76
                        continue
                    }
                    -37 -> {
                        frame.execute(38)
                        if (frame.intRegister != 16) {
                            i = 63
                            continue
                        }
                        i = 50
                        continue
                    }
                    -36 -> {
                        i = 1
                        continue
                    }
                    -35 -> {
                        i = 75
                        continue
                    }
                    -34 -> {
                        frame.execute(37)
                        if (frame.intRegister == 0) {
                            i = 74
                            continue
                        }
                    }
                    -33 -> {
                        frame.intOperand = 1
                        frame.execute(3)
                        frame.execute(13)
                        storedMode = frame.intRegister
                    }
                    -32 -> {
                        frame.intOperand = storedState
                        frame.execute(14)
                    }
                    -31 -> {
                        frame.execute(32)
                        throw frame.objectRegister as Throwable
                    }
                    -30 -> {
                        i = 77
                        continue
                    }
                    -29 -> {
                        i = 79
                        continue
                    }
                    -28 -> {
                        frame.execute(30)
                        if (frame.intRegister == 0) {
                            i = 61
                            continue
                        }
                    }
                    -27 -> {
                        frame.intOperand = 1
                        frame.execute(3)
                        frame.execute(13)
                        storedState = frame.intRegister
                    }
                    -26 -> {
                        frame.intOperand = storedMode
                        frame.execute(14)
                    }
                    -25 -> {
                        frame.execute(25)
                        if (frame.intRegister == 0) {
                            result = false
                        }
                        return result
                    }
                    -24 -> {
                        i = 67
                        continue
                    }
                    -23 -> {
                        i = 52
                        continue
                    }
                    -22 -> {
                        frame.intOperand = 1
                        frame.execute(3)
                        frame.execute(13)
                        val argument = frame.intRegister
                        val doubleValue = try {
                            val args = arrayOf<Any?>(argument)
                            val data = stringTable!!
                            val classKey = data[501]
                            val classOut = arrayOfNulls<Any>(1)
                            tableString(795, classKey.toShort(), 232, classOut)
                            val ownerClass = Class.forName(classOut[0] as String)
                            val methodKey = data[458]
                            val methodOut = arrayOfNulls<Any>(1)
                            tableString(833, methodKey.toShort(), 244, methodOut)
                            ownerClass.getMethod(methodOut[0] as String, Int::class.java).invoke(null, *args) as Double
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        frame.doubleOperand = doubleValue
                        frame.execute(20)
                    }
                    -21 -> {
                        val classStart: Short = 752
                        val longValue = try {
                            val data = stringTable!!
                            val classKey = data[501]
                            val classOut = arrayOfNulls<Any>(1)
                            tableString(classStart, classKey.toShort(), 249, classOut)
                            val ownerClass = Class.forName(classOut[0] as String)
                            val methodKey = data[458]
                            val methodOut = arrayOfNulls<Any>(1)
                            tableString(773, methodKey.toShort(), 248, methodOut)
                            ownerClass.getMethod(methodOut[0] as String).invoke(null) as Long
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        frame.longOperand = longValue
                        frame.execute(5)
                    }
                    -20 -> {
                        frame.intOperand = 2
                        frame.execute(3)
                        frame.execute(4)
                        val target = frame.objectRegister
                        frame.execute(13)
                        val argument = frame.intRegister
                        val intValue = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = argument
                            args[0] = target
                            val data = stringTable!!
                            val classKey = data[501]
                            val sharedLength: Short = 249
                            val classOut = arrayOfNulls<Any>(1)
                            tableString(644, classKey.toShort(), sharedLength.toInt(), classOut)
                            val ownerClass = Class.forName(classOut[0] as String)
                            val methodKey = (-data[465]).toByte()
                            val methodOut = arrayOfNulls<Any>(1)
                            tableString(739, methodKey.toShort(), 257, methodOut)
                            val methodName = methodOut[0] as String
                            val paramTypes = arrayOfNulls<Class<*>>(2)
                            val paramKey = data[280]
                            val paramOut = arrayOfNulls<Any>(1)
                            tableString(675, paramKey.toShort(), sharedLength.toInt(), paramOut)
                            paramTypes[0] = Class.forName(paramOut[0] as String)
                            paramTypes[1] = Int::class.java
                            ownerClass.getMethod(methodName, *paramTypes).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        frame.intOperand = intValue
                        frame.execute(14)
                    }
                    -19 -> {
                        val classStart: Short = 696
                        val intValue = try {
                            val data = stringTable!!
                            val classKey = data[501]
                            val classOut = arrayOfNulls<Any>(1)
                            tableString(classStart, classKey.toShort(), 250, classOut)
                            val ownerClass = Class.forName(classOut[0] as String)
                            val methodKey = (-data[465]).toByte()
                            val methodOut = arrayOfNulls<Any>(1)
                            tableString(716, methodKey.toShort(), 247, methodOut)
                            ownerClass.getMethod(methodOut[0] as String).invoke(null) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        frame.intOperand = intValue
                        frame.execute(14)
                    }
                    -18 -> {
                        frame.intOperand = 2
                        frame.execute(3)
                        frame.execute(4)
                        val target = frame.objectRegister
                        frame.execute(13)
                        val charArgument = frame.intRegister.toChar()
                        val intValue = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = charArgument
                            args[0] = target
                            val data = stringTable!!
                            val classKey = data[501]
                            val sharedLength: Short = 249
                            val classOut = arrayOfNulls<Any>(1)
                            tableString(644, classKey.toShort(), sharedLength.toInt(), classOut)
                            val ownerClass = Class.forName(classOut[0] as String)
                            val methodKey = data[16]
                            val methodOut = arrayOfNulls<Any>(1)
                            tableString(665, methodKey.toShort(), 260, methodOut)
                            val methodName = methodOut[0] as String
                            val paramTypes = arrayOfNulls<Class<*>>(2)
                            val paramKey = data[280]
                            val paramOut = arrayOfNulls<Any>(1)
                            tableString(675, paramKey.toShort(), sharedLength.toInt(), paramOut)
                            paramTypes[0] = Class.forName(paramOut[0] as String)
                            paramTypes[1] = Char::class.java
                            ownerClass.getMethod(methodName, *paramTypes).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        frame.intOperand = intValue
                        frame.execute(14)
                    }
                    -17 -> {
                        frame.objectOperand = ""
                        frame.execute(1)
                    }
                    -16 -> {
                        val classStart: Short = 507
                        val floatValue = try {
                            val data = stringTable!!
                            val classKey = data[501]
                            val classOut = arrayOfNulls<Any>(1)
                            tableString(classStart, classKey.toShort(), classKey.toInt() or 0xe2, classOut)
                            val ownerClass = Class.forName(classOut[0] as String)
                            val methodKey = (-data[465]).toByte()
                            val methodOut = arrayOfNulls<Any>(1)
                            tableString(633, methodKey.toShort(), 259, methodOut)
                            ownerClass.getMethod(methodOut[0] as String).invoke(null) as Float
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        frame.floatOperand = floatValue
                        frame.execute(16)
                    }
                    -15 -> {
                        frame.intOperand = 1
                        frame.execute(3)
                        frame.execute(9)
                        val longArgument = frame.longRegister
                        val longValue = try {
                            val args = arrayOf<Any?>(longArgument)
                            val data = stringTable!!
                            val classKey = data[21]
                            val classOut = arrayOfNulls<Any>(1)
                            tableString(588, classKey.toShort(), classKey.toInt() or 0xf0, classOut)
                            val ownerClass = Class.forName(classOut[0] as String)
                            val methodStart = (tableOffset or 0x243).toShort()
                            val methodKey = (-data[465]).toByte()
                            val methodOut = arrayOfNulls<Any>(1)
                            tableString(methodStart, methodKey.toShort(), 244, methodOut)
                            ownerClass.getMethod(methodOut[0] as String, Long::class.java).invoke(null, *args) as Long
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        frame.longOperand = longValue
                        frame.execute(5)
                    }
                    -14 -> {
                        val intValue = try {
                            val offsetBase = tableOffset
                            val data = stringTable!!
                            val classKey = data[501]
                            val classOut = arrayOfNulls<Any>(1)
                            tableString((offsetBase or 0x201).toShort(), classKey.toShort(), 241, classOut)
                            val ownerClass = Class.forName(classOut[0] as String)
                            val methodKey = (-data[465]).toByte()
                            val methodOut = arrayOfNulls<Any>(1)
                            tableString(570, methodKey.toShort(), offsetBase or 0xe0, methodOut)
                            ownerClass.getMethod(methodOut[0] as String).invoke(null) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        frame.intOperand = intValue
                        frame.execute(14)
                    }
                    -13 -> {
                        val classStart: Short = 507
                        val floatValue = try {
                            val data = stringTable!!
                            val classKey = data[501]
                            val classOut = arrayOfNulls<Any>(1)
                            tableString(classStart, classKey.toShort(), classKey.toInt() or 0xe2, classOut)
                            val ownerClass = Class.forName(classOut[0] as String)
                            val methodKey = (-data[465]).toByte()
                            val methodOut = arrayOfNulls<Any>(1)
                            tableString(530, methodKey.toShort(), 259, methodOut)
                            ownerClass.getMethod(methodOut[0] as String).invoke(null) as Float
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        frame.floatOperand = floatValue
                        frame.execute(16)
                    }
                    -12 -> {
                        frame.intOperand = 3
                        frame.execute(3)
                        frame.execute(13)
                        val first = frame.intRegister
                        frame.execute(13)
                        val second = frame.intRegister
                        frame.execute(13)
                        val third = frame.intRegister
                        val intValue = try {
                            val args = arrayOfNulls<Any>(3)
                            args[2] = third
                            args[1] = second
                            args[0] = first
                            val data = stringTable!!
                            val classKey = data[501]
                            val classLength = (tableOffset or 0xe2).toShort()
                            val classOut = arrayOfNulls<Any>(1)
                            tableString(473, classKey.toShort(), classLength.toInt(), classOut)
                            val ownerClass = Class.forName(classOut[0] as String)
                            val methodKey = data[7]
                            val methodOut = arrayOfNulls<Any>(1)
                            tableString(489, methodKey.toShort(), methodKey.toInt() or 0xf8, methodOut)
                            ownerClass.getMethod(
                                methodOut[0] as String,
                                Int::class.java, Int::class.java, Int::class.java
                            ).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        frame.intOperand = intValue
                        frame.execute(14)
                    }
                    -11 -> {
                        frame.intOperand = 1
                        frame.execute(3)
                        frame.execute(9)
                        val longArgument = frame.longRegister
                        val longValue = try {
                            val args = arrayOf<Any?>(longArgument)
                            val data = stringTable!!
                            val classKey = data[21]
                            val classOut = arrayOfNulls<Any>(1)
                            tableString(411, classKey.toShort(), 225, classOut)
                            val ownerClass = Class.forName(classOut[0] as String)
                            val methodKey = data[488]
                            val methodOut = arrayOfNulls<Any>(1)
                            tableString(456, methodKey.toShort(), methodKey.toInt() or 0xec, methodOut)
                            ownerClass.getMethod(methodOut[0] as String, Long::class.java).invoke(null, *args) as Long
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        frame.longOperand = longValue
                        frame.execute(5)
                    }
                    -10 -> {
                        frame.intOperand = 1
                        frame.execute(3)
                        frame.execute(4)
                        val target = frame.objectRegister
                        val returned = try {
                            var member = MemberResolver.cached(-1722393534)
                            if (member == null) {
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                member = MemberResolver.resolve(
                                    (47793 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                                    18 - ImageFormat.getBitsPerPixel(0),
                                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 48550,
                                    -2121180099, false, "Connect", arrayOf<Class<*>>()
                                )
                            }
                            (member as Method).invoke(target)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        frame.objectOperand = returned
                        frame.execute(1)
                    }
                    -9 -> {
                        frame.intOperand = 1
                        frame.execute(3)
                        frame.execute(4)
                        val target = frame.objectRegister
                        val returned = try {
                            var member = MemberResolver.cached(740962389)
                            if (member == null) {
                                val keyChar = (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                                val keyLength = ExpandableListView.getPackedPositionType(0L) + 17
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                member = MemberResolver.resolve(
                                    keyChar, keyLength,
                                    (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 48606,
                                    887959594, false, "", arrayOf<Class<*>>()
                                )
                            }
                            (member as Method).invoke(target)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        frame.objectOperand = returned
                        frame.execute(1)
                    }
                    -8 -> {
                        frame.intOperand = 2
                        frame.execute(3)
                        frame.execute(4)
                        val target = frame.objectRegister
                        frame.execute(4)
                        val application = frame.objectRegister as Application?
                        try {
                            val args = arrayOf<Any?>(application)
                            var member = MemberResolver.cached(178835914)
                            if (member == null) {
                                val keyChar = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                                val minVolume = AudioTrack.getMinVolume()
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                member = MemberResolver.resolve(
                                    keyChar,
                                    17 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                                    48605 + (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                    309318069, false, "Connect", arrayOf<Class<*>>(Application::class.java)
                                )
                            }
                            (member as Method).invoke(target, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    -7 -> {
                        frame.intOperand = 1
                        frame.execute(3)
                        frame.execute(4)
                        frame.objectOperand = frame.objectRegister
                        frame.execute(1)
                    }
                    -6 -> {
                        frame.intOperand = 1
                        frame.execute(3)
                        frame.execute(4)
                        val target = frame.objectRegister
                        val classStart: Short = 369
                        val returned = try {
                            val data = stringTable!!
                            val classKey = data[501]
                            val classOut = arrayOfNulls<Any>(1)
                            tableString(classStart, classKey.toShort(), 248, classOut)
                            val ownerClass = Class.forName(classOut[0] as String)
                            val methodKey = (-data[465]).toByte()
                            val methodOut = arrayOfNulls<Any>(1)
                            tableString(391, methodKey.toShort(), 250, methodOut)
                            ownerClass.getMethod(methodOut[0] as String).invoke(target)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        frame.objectOperand = returned
                        frame.execute(1)
                    }
                    -5 -> {
                        frame.intOperand = 1
                        frame.execute(3)
                        frame.execute(4)
                        frame.objectOperand = (frame.objectRegister as TtpContentProvider).context
                        frame.execute(1)
                    }
                    -4 -> {
                        var member = MemberResolver.cached(446775802)
                        if (member == null) {
                            val keyChar = ExpandableListView.getPackedPositionType(0L).toChar()
                            val keyLength = 17 - View.resolveSizeAndState(0, 0, 0)
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            member = MemberResolver.resolve(
                                keyChar, keyLength,
                                48605 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                                40255877, false, "Dashboard", null
                            )
                        }
                        frame.objectOperand = (member as Field).get(null)
                        frame.execute(1)
                    }
                    -3 -> {
                        frame.intOperand = 1
                        frame.execute(3)
                        frame.execute(4)
                        val target = frame.objectRegister
                        val longValue = try {
                            val classStart = (tableOffset or 0x121).toShort()
                            val data = stringTable!!
                            val classKey = data[21]
                            val classOut = arrayOfNulls<Any>(1)
                            tableString(classStart, classKey.toShort(), classKey.toInt() or 0xe4, classOut)
                            val ownerClass = Class.forName(classOut[0] as String)
                            val methodKey = data[11]
                            val methodOut = arrayOfNulls<Any>(1)
                            tableString(355, methodKey.toShort(), 256, methodOut)
                            ownerClass.getMethod(methodOut[0] as String).invoke(target) as Long
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        frame.longOperand = longValue
                        frame.execute(5)
                    }
                    -2 -> {
                        val offsetBase = tableOffset
                        val data = stringTable!!
                        val classKey = data[21]
                        val classOut = arrayOfNulls<Any>(1)
                        tableString((offsetBase or 0x121).toShort(), classKey.toShort(), classKey.toInt() or 0xe4, classOut)
                        val ownerClass = Class.forName(classOut[0] as String)
                        val fieldKey = (data[399] - 1).toByte()
                        val fieldOut = arrayOfNulls<Any>(1)
                        tableString((offsetBase or 0x140).toShort(), fieldKey.toShort(), 263, fieldOut)
                        frame.objectOperand = ownerClass.getField(fieldOut[0] as String).get(null)
                        frame.execute(1)
                    }
                    -1 -> {
                        i = 46
                        continue
                    }
                }
            } catch (e: Throwable) {
                // Failures of instructions 64..67 are handed to the handler at 62.
                if (next < 64 || next > 67) {
                    throw e
                }
                frame.objectOperand = e
                frame.execute(41)
                i = 62
                continue
            }
            i = next
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        val frame = Dashboard(this, uri, projection, selection, selectionArgs, sortOrder)
        val programOut = arrayOfNulls<Any>(1)
        tableString(916, 73, 243, programOut)
        val programText = programOut[0] as String?
        val stringStart: Short = 269
        val table = stringTable!!
        val delimiterKey = (-table[489]).toByte()
        val delimiterOut = arrayOfNulls<Any>(1)
        tableString(stringStart, delimiterKey.toShort(), 270, delimiterOut)
        val delimiter = delimiterOut[0] as String?
        val parts = try {
            val args = arrayOf<Any?>(delimiter)
            val classKey = table[280]
            val classOut = arrayOfNulls<Any>(1)
            tableString(stringStart, classKey.toShort(), classKey.toInt() or 0xf3, classOut)
            val ownerClass = Class.forName(classOut[0] as String)
            val nameStart = (tableOffset or 0x100).toShort()
            val nameKey = table[4]
            val nameOut = arrayOfNulls<Any>(1)
            tableString(nameStart, nameKey.toShort(), 266, nameOut)
            val methodName = nameOut[0] as String
            val paramTypes = arrayOfNulls<Class<*>>(1)
            val paramKey = table[280]
            val paramOut = arrayOfNulls<Any>(1)
            tableString(stringStart, paramKey.toShort(), paramKey.toInt() or 0xf3, paramOut)
            paramTypes[0] = Class.forName(paramOut[0] as String)
            ownerClass.getMethod(methodName, *paramTypes).invoke(programText, *args) as Array<Any?>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val opcodes = IntArray(parts.size)
        for (index in parts.indices) {
            val part = parts[index]
            val value = try {
                val args = arrayOf<Any?>(part)
                val parseStart: Short = 288
                val data = stringTable!!
                val classKey = data[280]
                val classOut = arrayOfNulls<Any>(1)
                tableString(parseStart, classKey.toShort(), classKey.toInt() or 0xf2, classOut)
                val ownerClass = Class.forName(classOut[0] as String)
                val nameKey = data[6]
                val nameOut = arrayOfNulls<Any>(1)
                tableString(304, nameKey.toShort(), nameKey.toInt() or 0x108, nameOut)
                val methodName = nameOut[0] as String
                val paramTypes = arrayOfNulls<Class<*>>(1)
                val paramKey = data[280]
                val paramOut = arrayOfNulls<Any>(1)
                tableString(stringStart, paramKey.toShort(), paramKey.toInt() or 0xf3, paramOut)
                paramTypes[0] = Class.forName(paramOut[0] as String)
                val parsed = ownerClass.getMethod(methodName, *paramTypes).invoke(null, *args)
                val valueKey = data[280]
                val valueOut = arrayOfNulls<Any>(1)
                tableString(parseStart, valueKey.toShort(), valueKey.toInt() or 0xf2, valueOut)
                val valueClass = Class.forName(valueOut[0] as String)
                val getterKey = data[376]
                val getterOut = arrayOfNulls<Any>(1)
                tableString(310, getterKey.toShort(), 263, getterOut)
                valueClass.getMethod(getterOut[0] as String).invoke(parsed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            opcodes[index] = value
        }
        var i = 0
        while (true) {
            val next = i + 1
            when (frame.execute(opcodes[i])) {
                -5 -> {
                    i = 1
                    continue
                }
                -4 -> {
                    frame.execute(32)
                    throw frame.objectRegister as Throwable
                }
                -3 -> {
                    val classStart: Short = 883
                    val created = try {
                        val classKey = stringTable!![21]
                        val classOut = arrayOfNulls<Any>(1)
                        tableString(classStart, classKey.toShort(), 237, classOut)
                        Class.forName(classOut[0] as String).getDeclaredConstructor().newInstance()
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    frame.objectOperand = created
                    frame.execute(1)
                }
                -2 -> {
                    frame.intOperand = 1
                    frame.execute(3)
                    frame.execute(4)
                    frame.objectOperand = (frame.objectRegister as TtpContentProvider).unimplemented()
                    frame.execute(1)
                }
                -1 -> {
                    i = 6
                    continue
                }
            }
            i = next
        }
    }

    override fun getType(uri: Uri): String? {
        val frame = Dashboard(this, uri)
        val programStart: Short = 859
        val programOut = arrayOfNulls<Any>(1)
        tableString(programStart, (programStart.toInt() and 0xed).toByte().toShort(), 246, programOut)
        val programText = programOut[0] as String?
        val stringStart: Short = 269
        val table = stringTable!!
        val delimiterKey = (-table[489]).toByte()
        val delimiterOut = arrayOfNulls<Any>(1)
        tableString(stringStart, delimiterKey.toShort(), 270, delimiterOut)
        val delimiter = delimiterOut[0] as String?
        val parts = try {
            val args = arrayOf<Any?>(delimiter)
            val classKey = table[280]
            val classOut = arrayOfNulls<Any>(1)
            tableString(stringStart, classKey.toShort(), classKey.toInt() or 0xf3, classOut)
            val ownerClass = Class.forName(classOut[0] as String)
            val nameStart = (tableOffset or 0x100).toShort()
            val nameKey = table[4]
            val nameOut = arrayOfNulls<Any>(1)
            tableString(nameStart, nameKey.toShort(), 266, nameOut)
            val methodName = nameOut[0] as String
            val paramTypes = arrayOfNulls<Class<*>>(1)
            val paramKey = table[280]
            val paramOut = arrayOfNulls<Any>(1)
            tableString(stringStart, paramKey.toShort(), paramKey.toInt() or 0xf3, paramOut)
            paramTypes[0] = Class.forName(paramOut[0] as String)
            ownerClass.getMethod(methodName, *paramTypes).invoke(programText, *args) as Array<Any?>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val opcodes = IntArray(parts.size)
        for (index in parts.indices) {
            val part = parts[index]
            val value = try {
                val args = arrayOf<Any?>(part)
                val parseStart: Short = 288
                val data = stringTable!!
                val classKey = data[280]
                val classOut = arrayOfNulls<Any>(1)
                tableString(parseStart, classKey.toShort(), classKey.toInt() or 0xf2, classOut)
                val ownerClass = Class.forName(classOut[0] as String)
                val nameKey = data[6]
                val nameOut = arrayOfNulls<Any>(1)
                tableString(304, nameKey.toShort(), nameKey.toInt() or 0x108, nameOut)
                val methodName = nameOut[0] as String
                val paramTypes = arrayOfNulls<Class<*>>(1)
                val paramKey = data[280]
                val paramOut = arrayOfNulls<Any>(1)
                tableString(stringStart, paramKey.toShort(), paramKey.toInt() or 0xf3, paramOut)
                paramTypes[0] = Class.forName(paramOut[0] as String)
                val parsed = ownerClass.getMethod(methodName, *paramTypes).invoke(null, *args)
                val valueKey = data[280]
                val valueOut = arrayOfNulls<Any>(1)
                tableString(parseStart, valueKey.toShort(), valueKey.toInt() or 0xf2, valueOut)
                val valueClass = Class.forName(valueOut[0] as String)
                val getterKey = data[376]
                val getterOut = arrayOfNulls<Any>(1)
                tableString(310, getterKey.toShort(), 263, getterOut)
                valueClass.getMethod(getterOut[0] as String).invoke(parsed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            opcodes[index] = value
        }
        var i = 0
        while (true) {
            val next = i + 1
            when (frame.execute(opcodes[i])) {
                -5 -> {
                    i = 1
                    continue
                }
                -4 -> {
                    frame.execute(32)
                    throw frame.objectRegister as Throwable
                }
                -3 -> {
                    val classStart: Short = 883
                    val created = try {
                        val classKey = stringTable!![21]
                        val classOut = arrayOfNulls<Any>(1)
                        tableString(classStart, classKey.toShort(), 237, classOut)
                        Class.forName(classOut[0] as String).getDeclaredConstructor().newInstance()
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    frame.objectOperand = created
                    frame.execute(1)
                }
                -2 -> {
                    frame.intOperand = 1
                    frame.execute(3)
                    frame.execute(4)
                    frame.objectOperand = (frame.objectRegister as TtpContentProvider).unimplemented()
                    frame.execute(1)
                }
                -1 -> {
                    i = 6
                    continue
                }
            }
            i = next
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val frame = Dashboard(this, uri, values)
        val programOut = arrayOfNulls<Any>(1)
        tableString(943, 73, 243, programOut)
        val programText = programOut[0] as String?
        val stringStart: Short = 269
        val table = stringTable!!
        val delimiterKey = (-table[489]).toByte()
        val delimiterOut = arrayOfNulls<Any>(1)
        tableString(stringStart, delimiterKey.toShort(), 270, delimiterOut)
        val delimiter = delimiterOut[0] as String?
        val parts = try {
            val args = arrayOf<Any?>(delimiter)
            val classKey = table[280]
            val classOut = arrayOfNulls<Any>(1)
            tableString(stringStart, classKey.toShort(), classKey.toInt() or 0xf3, classOut)
            val ownerClass = Class.forName(classOut[0] as String)
            val nameStart = (tableOffset or 0x100).toShort()
            val nameKey = table[4]
            val nameOut = arrayOfNulls<Any>(1)
            tableString(nameStart, nameKey.toShort(), 266, nameOut)
            val methodName = nameOut[0] as String
            val paramTypes = arrayOfNulls<Class<*>>(1)
            val paramKey = table[280]
            val paramOut = arrayOfNulls<Any>(1)
            tableString(stringStart, paramKey.toShort(), paramKey.toInt() or 0xf3, paramOut)
            paramTypes[0] = Class.forName(paramOut[0] as String)
            ownerClass.getMethod(methodName, *paramTypes).invoke(programText, *args) as Array<Any?>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val opcodes = IntArray(parts.size)
        for (index in parts.indices) {
            val part = parts[index]
            val value = try {
                val args = arrayOf<Any?>(part)
                val parseStart: Short = 288
                val data = stringTable!!
                val classKey = data[280]
                val classOut = arrayOfNulls<Any>(1)
                tableString(parseStart, classKey.toShort(), classKey.toInt() or 0xf2, classOut)
                val ownerClass = Class.forName(classOut[0] as String)
                val nameKey = data[6]
                val nameOut = arrayOfNulls<Any>(1)
                tableString(304, nameKey.toShort(), nameKey.toInt() or 0x108, nameOut)
                val methodName = nameOut[0] as String
                val paramTypes = arrayOfNulls<Class<*>>(1)
                val paramKey = data[280]
                val paramOut = arrayOfNulls<Any>(1)
                tableString(stringStart, paramKey.toShort(), paramKey.toInt() or 0xf3, paramOut)
                paramTypes[0] = Class.forName(paramOut[0] as String)
                val parsed = ownerClass.getMethod(methodName, *paramTypes).invoke(null, *args)
                val valueKey = data[280]
                val valueOut = arrayOfNulls<Any>(1)
                tableString(parseStart, valueKey.toShort(), valueKey.toInt() or 0xf2, valueOut)
                val valueClass = Class.forName(valueOut[0] as String)
                val getterKey = data[376]
                val getterOut = arrayOfNulls<Any>(1)
                tableString(310, getterKey.toShort(), 263, getterOut)
                valueClass.getMethod(getterOut[0] as String).invoke(parsed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            opcodes[index] = value
        }
        var i = 0
        while (true) {
            val next = i + 1
            when (frame.execute(opcodes[i])) {
                -5 -> {
                    i = 1
                    continue
                }
                -4 -> {
                    frame.execute(32)
                    throw frame.objectRegister as Throwable
                }
                -3 -> {
                    val classStart: Short = 883
                    val created = try {
                        val classKey = stringTable!![21]
                        val classOut = arrayOfNulls<Any>(1)
                        tableString(classStart, classKey.toShort(), 237, classOut)
                        Class.forName(classOut[0] as String).getDeclaredConstructor().newInstance()
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    frame.objectOperand = created
                    frame.execute(1)
                }
                -2 -> {
                    frame.intOperand = 1
                    frame.execute(3)
                    frame.execute(4)
                    frame.objectOperand = (frame.objectRegister as TtpContentProvider).unimplemented()
                    frame.execute(1)
                }
                -1 -> {
                    i = 6
                    continue
                }
            }
            i = next
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val frame = Dashboard(this, uri, selection, selectionArgs)
        val programStart: Short = 859
        val programOut = arrayOfNulls<Any>(1)
        tableString(programStart, (programStart.toInt() and 0xed).toByte().toShort(), 246, programOut)
        val programText = programOut[0] as String?
        val stringStart: Short = 269
        val table = stringTable!!
        val delimiterKey = (-table[489]).toByte()
        val delimiterOut = arrayOfNulls<Any>(1)
        tableString(stringStart, delimiterKey.toShort(), 270, delimiterOut)
        val delimiter = delimiterOut[0] as String?
        val parts = try {
            val args = arrayOf<Any?>(delimiter)
            val classKey = table[280]
            val classOut = arrayOfNulls<Any>(1)
            tableString(stringStart, classKey.toShort(), classKey.toInt() or 0xf3, classOut)
            val ownerClass = Class.forName(classOut[0] as String)
            val nameStart = (tableOffset or 0x100).toShort()
            val nameKey = table[4]
            val nameOut = arrayOfNulls<Any>(1)
            tableString(nameStart, nameKey.toShort(), 266, nameOut)
            val methodName = nameOut[0] as String
            val paramTypes = arrayOfNulls<Class<*>>(1)
            val paramKey = table[280]
            val paramOut = arrayOfNulls<Any>(1)
            tableString(stringStart, paramKey.toShort(), paramKey.toInt() or 0xf3, paramOut)
            paramTypes[0] = Class.forName(paramOut[0] as String)
            ownerClass.getMethod(methodName, *paramTypes).invoke(programText, *args) as Array<Any?>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val opcodes = IntArray(parts.size)
        for (index in parts.indices) {
            val part = parts[index]
            val value = try {
                val args = arrayOf<Any?>(part)
                val parseStart: Short = 288
                val data = stringTable!!
                val classKey = data[280]
                val classOut = arrayOfNulls<Any>(1)
                tableString(parseStart, classKey.toShort(), classKey.toInt() or 0xf2, classOut)
                val ownerClass = Class.forName(classOut[0] as String)
                val nameKey = data[6]
                val nameOut = arrayOfNulls<Any>(1)
                tableString(304, nameKey.toShort(), nameKey.toInt() or 0x108, nameOut)
                val methodName = nameOut[0] as String
                val paramTypes = arrayOfNulls<Class<*>>(1)
                val paramKey = data[280]
                val paramOut = arrayOfNulls<Any>(1)
                tableString(stringStart, paramKey.toShort(), paramKey.toInt() or 0xf3, paramOut)
                paramTypes[0] = Class.forName(paramOut[0] as String)
                val parsed = ownerClass.getMethod(methodName, *paramTypes).invoke(null, *args)
                val valueKey = data[280]
                val valueOut = arrayOfNulls<Any>(1)
                tableString(parseStart, valueKey.toShort(), valueKey.toInt() or 0xf2, valueOut)
                val valueClass = Class.forName(valueOut[0] as String)
                val getterKey = data[376]
                val getterOut = arrayOfNulls<Any>(1)
                tableString(310, getterKey.toShort(), 263, getterOut)
                valueClass.getMethod(getterOut[0] as String).invoke(parsed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            opcodes[index] = value
        }
        var i = 0
        while (true) {
            val next = i + 1
            when (frame.execute(opcodes[i])) {
                -5 -> {
                    i = 1
                    continue
                }
                -4 -> {
                    frame.execute(32)
                    throw frame.objectRegister as Throwable
                }
                -3 -> {
                    val classStart: Short = 883
                    val created = try {
                        val classKey = stringTable!![21]
                        val classOut = arrayOfNulls<Any>(1)
                        tableString(classStart, classKey.toShort(), 237, classOut)
                        Class.forName(classOut[0] as String).getDeclaredConstructor().newInstance()
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    frame.objectOperand = created
                    frame.execute(1)
                }
                -2 -> {
                    frame.intOperand = 1
                    frame.execute(3)
                    frame.execute(4)
                    frame.objectOperand = (frame.objectRegister as TtpContentProvider).unimplemented()
                    frame.execute(1)
                }
                -1 -> {
                    i = 6
                    continue
                }
            }
            i = next
        }
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        val frame = Dashboard(this, uri, values, selection, selectionArgs)
        val programOut = arrayOfNulls<Any>(1)
        tableString(943, 73, 243, programOut)
        val programText = programOut[0] as String?
        val stringStart: Short = 269
        val table = stringTable!!
        val delimiterKey = (-table[489]).toByte()
        val delimiterOut = arrayOfNulls<Any>(1)
        tableString(stringStart, delimiterKey.toShort(), 270, delimiterOut)
        val delimiter = delimiterOut[0] as String?
        val parts = try {
            val args = arrayOf<Any?>(delimiter)
            val classKey = table[280]
            val classOut = arrayOfNulls<Any>(1)
            tableString(stringStart, classKey.toShort(), classKey.toInt() or 0xf3, classOut)
            val ownerClass = Class.forName(classOut[0] as String)
            val nameStart = (tableOffset or 0x100).toShort()
            val nameKey = table[4]
            val nameOut = arrayOfNulls<Any>(1)
            tableString(nameStart, nameKey.toShort(), 266, nameOut)
            val methodName = nameOut[0] as String
            val paramTypes = arrayOfNulls<Class<*>>(1)
            val paramKey = table[280]
            val paramOut = arrayOfNulls<Any>(1)
            tableString(stringStart, paramKey.toShort(), paramKey.toInt() or 0xf3, paramOut)
            paramTypes[0] = Class.forName(paramOut[0] as String)
            ownerClass.getMethod(methodName, *paramTypes).invoke(programText, *args) as Array<Any?>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val opcodes = IntArray(parts.size)
        for (index in parts.indices) {
            val part = parts[index]
            val value = try {
                val args = arrayOf<Any?>(part)
                val parseStart: Short = 288
                val data = stringTable!!
                val classKey = data[280]
                val classOut = arrayOfNulls<Any>(1)
                tableString(parseStart, classKey.toShort(), classKey.toInt() or 0xf2, classOut)
                val ownerClass = Class.forName(classOut[0] as String)
                val nameKey = data[6]
                val nameOut = arrayOfNulls<Any>(1)
                tableString(304, nameKey.toShort(), nameKey.toInt() or 0x108, nameOut)
                val methodName = nameOut[0] as String
                val paramTypes = arrayOfNulls<Class<*>>(1)
                val paramKey = data[280]
                val paramOut = arrayOfNulls<Any>(1)
                tableString(stringStart, paramKey.toShort(), paramKey.toInt() or 0xf3, paramOut)
                paramTypes[0] = Class.forName(paramOut[0] as String)
                val parsed = ownerClass.getMethod(methodName, *paramTypes).invoke(null, *args)
                val valueKey = data[280]
                val valueOut = arrayOfNulls<Any>(1)
                tableString(parseStart, valueKey.toShort(), valueKey.toInt() or 0xf2, valueOut)
                val valueClass = Class.forName(valueOut[0] as String)
                val getterKey = data[376]
                val getterOut = arrayOfNulls<Any>(1)
                tableString(310, getterKey.toShort(), 263, getterOut)
                valueClass.getMethod(getterOut[0] as String).invoke(parsed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            opcodes[index] = value
        }
        var i = 0
        while (true) {
            val next = i + 1
            when (frame.execute(opcodes[i])) {
                -5 -> {
                    i = 1
                    continue
                }
                -4 -> {
                    frame.execute(32)
                    throw frame.objectRegister as Throwable
                }
                -3 -> {
                    val classStart: Short = 883
                    val created = try {
                        val classKey = stringTable!![21]
                        val classOut = arrayOfNulls<Any>(1)
                        tableString(classStart, classKey.toShort(), 237, classOut)
                        Class.forName(classOut[0] as String).getDeclaredConstructor().newInstance()
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    frame.objectOperand = created
                    frame.execute(1)
                }
                -2 -> {
                    frame.intOperand = 1
                    frame.execute(3)
                    frame.execute(4)
                    frame.objectOperand = (frame.objectRegister as TtpContentProvider).unimplemented()
                    frame.execute(1)
                }
                -1 -> {
                    i = 6
                    continue
                }
            }
            i = next
        }
    }

    companion object {
        private var mixState = 0
        private var mixSeed = 1
        private var charKey = 0
        private var stringTable: ByteArray? = null
        private var tableOffset = 0
        private var guardState = 0
        private var guardSeed = 0
        private var storedState = 0
        private var storedMode = 0
        private val Dashboard: String
        private val companionInstance: Any?

        init {
            tableOffset = 0
            initTable()
            guardState = 0
            guardSeed = 1
            storedState = 0
            storedMode = 1
            initKey()
            val rotation = 10 - ExpandableListView.getPackedPositionGroup(0L)
            val offset = 278 - View.combineMeasuredStates(0, 0)
            val length = 18 - KeyEvent.normalizeMetaState(0)
            val decodedOut = arrayOfNulls<Any>(1)
            decodeString(false, rotation, offset, "", length, decodedOut)
            Dashboard = (decodedOut[0] as String).intern()
            companionInstance = try {
                val args = arrayOf<Any?>(null)
                val cached = MemberResolver.cached(650350045)
                ((cached ?: MemberResolver.resolve(
                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                    (ViewConfiguration.getScrollBarSize() shr 8) + 56,
                    48150 - MotionEvent.axisFromString(""),
                    1040485794, false, null, arrayOf<Class<*>>(DefaultConstructorMarker::class.java)
                )) as Constructor<*>).newInstance(*args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val check = guardSeed + 39
            guardState = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Shifts each source char, mixes it with charKey, then rotates and optionally reverses the result.
        private fun decodeString(
            reverse: Boolean,
            rotation: Int,
            offset: Int,
            source: String?,
            length: Int,
            out: Array<Any?>
        ) {
            val parity = 2 % 2
            val sourceChars = source?.toCharArray()
            val state = DecodeState()
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = sourceChars!![state.index]
                chars[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val shifted = chars[position]
                val key = charKey
                val mixed = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = key
                    args[0] = shifted.code
                    var member = MemberResolver.cached(1153817231)
                    if (member == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val keyChar = (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar()
                        val keyLength = 19 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        member = MemberResolver.resolve(
                            keyChar, keyLength,
                            47581 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                            1543690992, false, "", arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    }
                    (member as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                chars[position] = mixed
                // Advances state.index.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var member = MemberResolver.cached(1862316733)
                    if (member == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        member = MemberResolver.resolve(
                            ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 9900).toChar(),
                            KeyEvent.keyCodeFromString("") + 19,
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 82150,
                            2009576130, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (member as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            if (reverse) {
                val first = mixSeed + 11
                mixState = first % 128
                val firstParity = first % 2
                val reversed = CharArray(length)
                state.index = 0
                val second = mixState + 5
                mixSeed = second % 128
                val secondParity = second % 2
                while (state.index < length) {
                    val third = mixSeed + 33
                    mixState = third % 128
                    val thirdParity = third % 2
                    reversed[state.index] = chars[length - state.index - 1]
                    // Advances state.index.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var member = MemberResolver.cached(1862316733)
                        if (member == null) {
                            val keyChar = (-16767316 - Color.rgb(0, 0, 0)).toChar()
                            val keyLength = Drawable.resolveOpacity(0, 0) + 19
                            val complexToFloat = TypedValue.complexToFloat(0)
                            member = MemberResolver.resolve(
                                keyChar, keyLength,
                                82150 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                                2009576130, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (member as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = reversed
            }
            out[0] = String(chars)
        }

        // Builds a string from stringTable: each byte is the previous one plus the next table byte plus one.
        private fun tableString(start: Short, seed: Short, lengthKey: Int, out: Array<Any?>) {
            var position = start + 4
            val table = stringTable
            var current = 118 - seed
            val bytes = ByteArray(271 - lengthKey)
            val last = 270 - lengthKey
            var index: Int
            if (table == null) {
                current = last + position + 1
                index = 0
            } else {
                index = 0
            }
            while (true) {
                position++
                bytes[index] = current.toByte()
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                current = current + table!![position] + 1
            }
        }

        private fun initTable() {
            val bytes = ByteArray(1116)
            System.arraycopy("".toByteArray(charset("ISO-8859-1")), 0, bytes, 0, 1116)
            stringTable = bytes
            tableOffset = 28
        }

        private fun initKey() {
            charKey = 979490184
        }
    }
}
