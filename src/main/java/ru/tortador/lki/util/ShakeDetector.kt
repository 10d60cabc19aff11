package ru.tortador.lki.util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs
import kotlin.math.sqrt

class ShakeDetector(
    private val onShake: (Float) -> Unit
) : SensorEventListener {

    companion object {
        private const val SHAKE_COUNT_RESET_TIME_MS = 3000 // время сброса счетчика тряски
        private const val SHAKE_THRESHOLD_GRAVITY = 2f // порог срабатывания
        private const val SHAKE_SLOP_TIME_MS = 500 // время между распознаваниями тряски
        private const val MOVEMENT_THRESHOLD = 0.25f
        private const val SKIP_EVENT_COUNT = 4 // обрабатывается только каждое SKIP_EVENT_COUNT-е событие
    }

    private val gValues = FloatArray(3)

    private var shakeTimestamp: Long = 0L
    private var shakeCount = 0 // кол-во встряхиваний за время SHAKE_COUNT_RESET_TIME_MS

    // Переменные для отслеживания последних значений координат для фильтрации событий
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f

    private var eventCounter = 0

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null || event.sensor.type != Sensor.TYPE_ACCELEROMETER) {
            return // игнорируем события, не относящиеся к акселерометру
        }

        eventCounter = (eventCounter + 1) % SKIP_EVENT_COUNT
        if (eventCounter != 0) {
            return
        }

        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        // Фильтрация событий на основе изменений значений и пороговых значений
        if (abs(x - lastX) < MOVEMENT_THRESHOLD &&
            abs(y - lastY) < MOVEMENT_THRESHOLD &&
            abs(z - lastZ) < MOVEMENT_THRESHOLD) {
            return // Игнорируем событие, если телефон не перемещается значительно
        }

        // Обновляем последние значения координат
        lastX = x
        lastY = y
        lastZ = z

        gValues[0] = x / SensorManager.GRAVITY_EARTH
        gValues[1] = y / SensorManager.GRAVITY_EARTH
        gValues[2] = z / SensorManager.GRAVITY_EARTH

        // вектор силы
        val gForce = sqrt(gValues[0] * gValues[0] + gValues[1] * gValues[1] + gValues[2] * gValues[2])

        if (gForce <= SHAKE_THRESHOLD_GRAVITY) {
            return // регистрируем событие тряски только при достижении порогового значения
        }

        // регистрация тряски
        val now = System.currentTimeMillis()
        if (shakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
            return
        }

        if (shakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) {
            shakeCount = 0
        }

        shakeTimestamp = now
        shakeCount++

        onShake(gForce)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
